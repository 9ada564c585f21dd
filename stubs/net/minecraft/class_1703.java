/** Stand-in for Minecraft's ScreenHandler, not the game: slots below chestSlots are the chest part. */
package net.minecraft;

public class class_1703 {
	public final class_2371<class_1735> field_7761 = new class_2371<>();
	public final int chestSlots;
	public class_1799 cursor = new class_1799("", 0);

	public class_1703(int chestSlots) {
		this.chestSlots = chestSlots;
	}

	public class_1799 method_34255() {
		return this.cursor;
	}
}
