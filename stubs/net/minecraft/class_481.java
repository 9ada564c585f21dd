/** Stand-in for Minecraft's CreativeInventoryScreen, not the game. */
package net.minecraft;

public class class_481 extends class_465<class_1703> {
	public class_481(class_1703 handler) {
		super(handler);
	}
}
