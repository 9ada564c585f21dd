/** Stand-in for Minecraft's ClientPlayerInteractionManager, not the game. */
package net.minecraft;

public class class_636 {
}
