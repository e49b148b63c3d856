package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.FakePlayerModule;
import zenvera.x_x.util.FakePlayerAttackContext;
import zenvera.x_x.util.FakePlayerAttackSounds;
import zenvera.x_x.util.FakePlayerEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2596;
import net.minecraft.class_634;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * An attack on the fake player while FakePlayer is enabled stays on the client: the context is
 * set at HEAD, the packet send reads it, and TAIL gives the hit its feedback and clears it.
 */
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {
    /**
     * The attack sound is resolved here, before the attack resets the cooldown it depends on.
     */
    @Inject(method = "method_2918", at = @At("HEAD"))
    private void x_x$beginFakePlayerAttack(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (FakePlayerModule.shouldSuppressServerPackets(target)) {
            FakePlayerAttackContext.setSuppressingServerAttack(true);
            FakePlayerAttackContext.setAttackSoundSnapshot(FakePlayerAttackSounds.resolve(player));
        }
    }

    @Redirect(method = "method_2918", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_634;method_2883(Lnet/minecraft/class_2596;)V"))
    private void x_x$skipFakePlayerAttackPacket(class_634 handler, class_2596<?> packet) {
        if (!FakePlayerAttackContext.isSuppressingServerAttack()) {
            handler.method_2883(packet);
        }
    }

    @Inject(method = "method_2918", at = @At("TAIL"))
    private void x_x$finishFakePlayerAttack(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (FakePlayerAttackContext.isSuppressingServerAttack()) {
            ((FakePlayerEntity) target).applyClientHit(player);
        }
        FakePlayerAttackContext.clear();
    }
}
