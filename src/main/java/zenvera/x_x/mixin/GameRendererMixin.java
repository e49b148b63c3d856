package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.TotemDisplayModule;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * TotemDisplay: the floating totem (the pop animation) is hidden, or drawn at the module's scale.
 * Other floating items are left as they are.
 */
@Mixin(class_757.class)
public abstract class GameRendererMixin {
    @Shadow private class_1799 field_4006;

    /**
     * isTotemHidden already answers false while the module is disabled.
     */
    @Inject(method = "method_3171", at = @At("HEAD"), cancellable = true)
    private void x_x$hideTotem(int scaledWidth, int scaledHeight, float tickDelta, CallbackInfo ci) {
        TotemDisplayModule totemDisplay = TotemDisplayModule.get();
        if (totemDisplay != null && x_x$isTotem() && totemDisplay.isTotemHidden()) ci.cancel();
    }

    /**
     * Multiplies the animation's own scale (all three arguments, the y one negative) by the scale
     * factor, so 150 draws the totem 1.5 times its size at every point of the animation.
     */
    @ModifyArgs(method = "method_3171",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22905(FFF)V"))
    private void x_x$scaleTotem(Args args) {
        TotemDisplayModule totemDisplay = TotemDisplayModule.get();
        if (totemDisplay == null || !totemDisplay.isEnabled() || !x_x$isTotem()) return;
        float factor = totemDisplay.getScaleFactor();
        for (int i = 0; i < 3; i++) {
            args.set(i, args.<Float>get(i) * factor);
        }
    }

    @Unique
    private boolean x_x$isTotem() {
        return field_4006 != null && field_4006.method_7909() == class_1802.field_8288;
    }
}
