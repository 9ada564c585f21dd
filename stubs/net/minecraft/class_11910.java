/** Stand-in for Minecraft's MouseInput, not the game. */
package net.minecraft;

public record class_11910(int comp_4801, int modifiers) {
}
