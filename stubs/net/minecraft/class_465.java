/** Stand-in for Minecraft's HandledScreen, not the game: quick move takes a stack to the other part's first empty slot. */
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
	protected final T field_2797;
	protected int field_2776 = 10;
	protected int field_2800 = 10;
	private boolean field_2783;
	private class_1735 lastSlot;
	private class_1799 movedStack;

	public class_465(T handler) {
		this.field_2797 = handler;
	}

	@Override
	public void method_25426() {
	}

	@Override
	public void method_25432() {
	}

	/**
	 * Only quick moves act, changing slot stacks directly. The game's handler instead passes every
	 * action type, PICKUP included, to the interaction manager.
	 */
	protected void method_2383(class_1735 slot, int slotId, int button, class_1713 action) {
		if (action != class_1713.field_7794) {
			return;
		}
		for (class_1735 target : this.field_2797.field_7761) {
			if (this.chestPart(target) != this.chestPart(slot) && target.stack.method_7960()) {
				target.stack = slot.stack;
				slot.stack = new class_1799("", 0);
				return;
			}
		}
	}

	protected boolean method_2378(int x, int y, int width, int height, double mouseX, double mouseY) {
		mouseX -= this.field_2776;
		mouseY -= this.field_2800;
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		for (class_1735 slot : this.field_2797.field_7761) {
			if (slot.method_7682() && this.method_2378(slot.field_7873, slot.field_7872, 16, 16, click.comp_4798(), click.comp_4799())) {
				this.field_2783 = doubled && slot == this.lastSlot;
				if (!this.field_2783) {
					this.movedStack = slot.stack;
				}
				this.lastSlot = slot;
				boolean shift = (click.input().modifiers() & 1) != 0;
				this.method_2383(slot, slot.field_7874, click.method_74245(), shift ? class_1713.field_7794 : class_1713.PICKUP);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean method_25406(class_11909 click) {
		// Collects for any button and without shift, unlike the game, which collects only on a
		// left-button, shift-held double click.
		if (this.field_2783) {
			for (class_1735 slot : this.field_2797.field_7761) {
				if (slot != this.lastSlot && this.chestPart(slot) == this.chestPart(this.lastSlot)
						&& !slot.stack.method_7960() && slot.stack.item().equals(this.movedStack.item())) {
					this.method_2383(slot, slot.field_7874, 0, class_1713.field_7794);
				}
			}
			this.field_2783 = false;
		}
		return true;
	}

	private boolean chestPart(class_1735 slot) {
		return slot.field_7874 < this.field_2797.chestSlots;
	}
}
