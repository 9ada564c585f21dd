/** Stand-in for Minecraft's Overlay, not the game. */
package net.minecraft;

public class class_4071 {
}
