/*
 * Forwards each cursor move on the game window to the open screen when that screen implements
 * GestureInput, after the handler has done its own processing. A move is forwarded only while
 * method_1569 is true, method_18506 is null, and field_1780 is present with comp_4801 equal to 0.
 * In any other case the gesture is cancelled.
 */
package dev.pellemex.mixin;

import dev.pellemex.GestureInput;

import net.minecraft.class_1041;
import net.minecraft.class_11910;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
abstract class MouseHandlerMixin {
	@Shadow @Final private class_310 field_1779;
	@Shadow private class_11910 field_1780;
	@Shadow public abstract double method_68879(class_1041 window);
	@Shadow public abstract double method_68883(class_1041 window);

	@Inject(method = "method_1600", at = @At("RETURN"))
	private void pellemex$dragOnCursorMove(
		long window,
		double horizontal,
		double vertical,
		CallbackInfo info
	) {
		class_1041 gameWindow = this.field_1779.method_22683();
		if (window != gameWindow.method_4490() || !(this.field_1779.field_1755 instanceof GestureInput ui)) {
			return;
		}
		if (!this.field_1779.method_1569()
			|| this.field_1779.method_18506() != null
			|| this.field_1780 == null
			|| this.field_1780.comp_4801() != 0) {
			ui.pellemex$cancel();
			return;
		}
		// The position is read back through method_68879 and method_68883 rather than taken from
		// the raw horizontal and vertical arguments.
		ui.pellemex$move(this.method_68879(gameWindow), this.method_68883(gameWindow));
	}
}
