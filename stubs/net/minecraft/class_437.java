/** Stand-in for Minecraft's Screen, not the game. */
package net.minecraft;

public class class_437 {
	public void method_25426() {
	}

	public void method_25432() {
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		return false;
	}

	public boolean method_25406(class_11909 click) {
		return false;
	}
}
