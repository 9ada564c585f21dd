/** Stand-in for Minecraft's Slot, not the game. */
package net.minecraft;

public class class_1735 {
	public final int field_7874;
	public final int field_7873;
	public final int field_7872;
	public class_1799 stack = new class_1799("", 0);
	public boolean enabled = true;

	public class_1735(int id, int x, int y) {
		this.field_7874 = id;
		this.field_7873 = x;
		this.field_7872 = y;
	}

	public class_1799 method_7677() {
		return this.stack;
	}

	/**
	 * Reads a settable flag, while Minecraft's base Slot always returns true.
	 */
	public boolean method_7682() {
		return this.enabled;
	}
}
