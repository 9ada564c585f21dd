/** Stand-in for Minecraft's ClientPlayerEntity, not the game. */
package net.minecraft;

public class class_746 {
	public class_1703 field_7512;
}
