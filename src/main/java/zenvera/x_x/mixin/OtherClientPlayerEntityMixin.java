package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.KillEffectsModule;
import zenvera.x_x.util.KillEffectsUtil;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_745;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_745.class)
public abstract class OtherClientPlayerEntityMixin {

    /**
     * Another player's method_5643 answers true on the client without reaching LivingEntity's,
     * so the local player's hits on other players are noted here for KillEffects.
     */
    @Inject(method = "method_5643", at = @At("RETURN"))
    private void x_x$killEffectsNoteDamage(class_1282 damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        KillEffectsModule killEffects = KillEffectsModule.get();
        if (killEffects == null || !killEffects.isEnabled() || !cir.getReturnValueZ()) return;
        KillEffectsUtil.noteOutgoingDamageIfFromLocalPlayer((class_1309) (Object) this, damageSource);
    }
}
