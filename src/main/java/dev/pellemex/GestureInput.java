/*
 * Callbacks through which input handlers forward cursor moves and cancellation to a screen.
 */
package dev.pellemex;

public interface GestureInput {
	void pellemex$move(double mouseX, double mouseY);
	void pellemex$cancel();
}
