/*
 * Adds a drag gesture to container screens. A left-button click with action field_7794 on a slot
 * starts an ItemDragGesture, and cursor moves forwarded through GestureInput feed it. Each slot
 * the gesture reports then receives the same kind of click. The gesture lives in one field, which
 * a new press, a left-button release, cancel, or the start of method_25426 or method_25432 clears.
 * Each move and each forwarded click is gated by pellemex$canTransfer, and a failed check during a
 * move cancels the gesture.
 */
package dev.pellemex.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.pellemex.GestureInput;
import dev.pellemex.ItemDragGesture;

import net.minecraft.class_11909;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_465.class)
abstract class ContainerScreenMixin implements GestureInput {
	@Shadow @Final protected class_1703 field_2797;
	@Shadow protected int field_2776;
	@Shadow protected int field_2800;
	@Shadow private boolean field_2783;
	@Shadow protected abstract void method_2383(class_1735 slot, int slotId, int button, class_1713 action);
	@Shadow protected abstract boolean method_2378(int slotX, int slotY, int width, int height, double mouseX, double mouseY);

	@Unique private ItemDragGesture pellemex$gesture;

	@Inject(method = "method_25402", at = @At("HEAD"))
	private void pellemex$clearOnPress(CallbackInfoReturnable<Boolean> info) {
		// Cleared before the press is handled, so a stale gesture never carries into a new click.
		this.pellemex$gesture = null;
	}

	@WrapOperation(
		method = "method_25402",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_465;method_2383(Lnet/minecraft/class_1735;IILnet/minecraft/class_1713;)V"
		)
	)
	private void pellemex$beginAtVanillaClick(
		class_465<?> containerScreen,
		class_1735 slot,
		int slotId,
		int button,
		class_1713 action,
		Operation<Void> vanillaClick,
		@Local(argsOnly = true) class_11909 click
	) {
		class_310 client = class_310.method_1551();
		// A gesture starts only when the player's field_7512 is this screen's field_2797, which
		// canTransfer later requires as well.
		if (action == class_1713.field_7794
			&& button == 0
			&& slot != null
			&& !(containerScreen instanceof class_481)
			&& client.field_1724 != null
			&& client.field_1724.field_7512 == this.field_2797) {
			// Built before the click runs, so the recorded stacks reflect the slots as they were
			// before this first click.
			this.pellemex$gesture = new ItemDragGesture(
				slot,
				this.field_2797.field_7761,
				click.comp_4798(),
				click.comp_4799()
			);
		}
		// The original click always runs, whether or not a gesture started.
		vanillaClick.call(containerScreen, slot, slotId, button, action);
	}

	@Override
	public void pellemex$move(double mouseX, double mouseY) {
		ItemDragGesture gesture = this.pellemex$gesture;
		if (gesture == null) {
			return;
		}
		if (!this.pellemex$canTransfer()) {
			this.pellemex$cancel();
			return;
		}

		class_1735 start = gesture.slot();
		if (!this.method_2378(start.field_7873, start.field_7872, 16, 16, mouseX, mouseY)) {
			this.field_2783 = false;
		}
		// Passing the screen origin lets drag test slot cells in the same coordinates as the
		// cursor.
		gesture.drag(
			mouseX,
			mouseY,
			this.field_2776,
			this.field_2800,
			this.field_2797.field_7761,
			target -> {
				// An earlier click in the same drag pass can replace or clear the gesture or
				// change what canTransfer checks, so each target is rechecked before clicking.
				if (this.pellemex$gesture == gesture && this.pellemex$canTransfer()) {
					this.method_2383(target, target.field_7874, 0, class_1713.field_7794);
				}
			}
		);
	}

	@Unique
	private boolean pellemex$canTransfer() {
		class_310 client = class_310.method_1551();
		// Requires this screen to still be the client's field_1755 and to own the player's
		// field_7512, so transfers stop once the screen is replaced.
		return client.field_1755 == (Object) this
			&& client.field_1724 != null
			&& client.field_1761 != null
			&& client.field_1724.field_7512 == this.field_2797
			&& this.field_2797.method_34255().method_7960();
	}

	@Override
	public void pellemex$cancel() {
		// field_2783 is cleared only when a gesture was active, so a cancel with no gesture leaves
		// it unchanged.
		if (this.pellemex$gesture != null) {
			this.field_2783 = false;
		}
		this.pellemex$gesture = null;
	}

	@Inject(method = "method_25406", at = @At("HEAD"))
	private void pellemex$endOnMouseRelease(class_11909 click, CallbackInfoReturnable<Boolean> info) {
		// Only button 0 ends the gesture, and unlike cancel a release leaves field_2783 untouched.
		if (click.method_74245() == 0) {
			this.pellemex$gesture = null;
		}
	}

	@Inject(method = {"method_25426", "method_25432"}, at = @At("HEAD"))
	private void pellemex$resetOnScreenChange(CallbackInfo info) {
		this.pellemex$cancel();
	}
}
