/** Stand-in for Minecraft's Mouse, not the game: a press with doubled set counts as a double click. */
package net.minecraft;

public class class_312 {
	private final class_310 field_1779;
	private class_11910 field_1780;
	private double x;
	private double y;
	public boolean doubled;

	public class_312(class_310 client) {
		this.field_1779 = client;
	}

	public double method_68879(class_1041 window) {
		return this.x;
	}

	public double method_68883(class_1041 window) {
		return this.y;
	}

	public void method_1600(long window, double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Ignores window, unlike the game's handler, which drops events from any other window handle.
	 */
	public void method_1601(long window, class_11910 input, int action) {
		class_11909 click = new class_11909(this.x, this.y, input);
		class_437 screen = this.field_1779.field_1755;
		this.field_1780 = action == 1 ? input : null;
		if (screen != null && action == 1) {
			screen.method_25402(click, this.doubled);
		} else if (screen != null) {
			screen.method_25406(click);
		}
	}
}
