package dev.pellemex.mixin;

import dev.pellemex.GestureInput;

import net.minecraft.class_11908;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
abstract class KeyboardHandlerMixin {
	@Shadow @Final private class_310 field_1678;

	@Inject(method = "method_1466", at = @At("HEAD"))
	private void pellemex$stopOnShiftRelease(
		long handle,
		int action,
		class_11908 input,
		CallbackInfo info
	) {
		// Only a release (action 0) of left or right shift (340, 344) on the game window ends the
		// drag, and not while the other shift is still held.
		if (handle != this.field_1678.method_22683().method_4490()
			|| action != 0
			|| (input.comp_4795() != 340 && input.comp_4795() != 344)
			|| input.method_74239()) {
			return;
		}
		// Only mixed-in container screens implement GestureInput, so other screens ignore the
		// release.
		if (this.field_1678.field_1755 instanceof GestureInput ui) {
			ui.pellemex$cancel();
		}
	}
}
