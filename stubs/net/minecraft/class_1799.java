/** Stand-in for Minecraft's ItemStack, not the game. */
package net.minecraft;

public record class_1799(String item, int count) {
	public class_1799 method_7972() {
		return new class_1799(this.item, this.count);
	}

	public boolean method_7960() {
		return this.count <= 0;
	}

	public static boolean method_7973(class_1799 a, class_1799 b) {
		return a.equals(b);
	}
}
