/*
 * Replaces the skin texture that method_3117 answers for the local player with SkinChanger's
 * texture, by returning it at the method's head.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.SkinChangerModule;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_742.class)
public abstract class AbstractClientPlayerEntityMixin {

    /**
     * Only the local player gets the SkinChanger skin; other players keep their own.
     */
    @Inject(method = "method_3117", at = @At("HEAD"), cancellable = true)
    private void x_x$customSkin(CallbackInfoReturnable<class_2960> cir) {
        SkinChangerModule skinChanger = SkinChangerModule.get();
        // Any missing piece (no module instance, module disabled, or no texture) leaves the game's
        // own lookup to run unchanged.
        if (skinChanger == null || !skinChanger.isEnabled() || skinChanger.getSkinTexture() == null) return;
        if ((Object) this == class_310.method_1551().field_1724) {
            // Setting a return value in this cancellable HEAD hook skips the rest of method_3117.
            cir.setReturnValue(skinChanger.getSkinTexture());
        }
    }
}
