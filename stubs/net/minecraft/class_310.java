/** Stand-in for Minecraft's MinecraftClient, not the game. */
package net.minecraft;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724 = new class_746();
	public class_437 field_1755;
	public class_636 field_1761 = new class_636();
	public boolean focused = true;
	public class_4071 overlay;
	private final class_1041 window = new class_1041();

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return this.window;
	}

	public boolean method_1569() {
		return this.focused;
	}

	public class_4071 method_18506() {
		return this.overlay;
	}

	/**
	 * Null stays null here, whereas the game may swap a title or death screen in for null.
	 */
	public void setScreen(class_437 screen) {
		if (this.field_1755 != null) {
			this.field_1755.method_25432();
		}
		this.field_1755 = screen;
		if (screen != null) {
			screen.method_25426();
		}
	}
}
