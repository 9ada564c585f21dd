/** Stand-in for Minecraft's KeyInput, not the game. */
package net.minecraft;

public record class_11908(int comp_4795, int scancode, int modifiers) {
	public boolean method_74239() {
		return (this.modifiers & 1) != 0;
	}
}
