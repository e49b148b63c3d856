package zenvera.x_x.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import zenvera.x_x.module.impl.HitBoxesModule;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_898;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * HitBoxes: while enabled, every entity's hitbox is drawn in the module's colour and line width,
 * with the look vector line only while Look Vector is on. Disabled, the game's own hitboxes (F3+B)
 * are left as they are.
 */
@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {
    /**
     * The line width in force before a hitbox, put back once it is drawn.
     */
    @Unique
    private static float x_x$previousLineWidth;

    /**
     * The game draws hitboxes while its F3+B flag (field_4680) is set; the enabled module draws
     * them whatever the flag says, and the flag itself is never changed.
     */
    @Redirect(method = "method_3954", at = @At(value = "FIELD",
            target = "Lnet/minecraft/class_898;field_4680:Z", opcode = Opcodes.GETFIELD))
    private boolean x_x$renderHitboxes(class_898 dispatcher) {
        return x_x$isActive() || dispatcher.method_3958();
    }

    /**
     * The cached width is set before anything of the hitbox is drawn, so the box and both lines
     * use it.
     */
    @Inject(method = "method_3956", at = @At("HEAD"))
    private static void x_x$setLineWidth(class_4587 matrices, class_4588 vertices, class_1297 entity, float tickDelta,
            CallbackInfo ci) {
        if (!x_x$isActive()) return;
        x_x$previousLineWidth = RenderSystem.getShaderLineWidth();
        RenderSystem.lineWidth(HitBoxesModule.get().getCachedLineWidth());
    }

    /**
     * Only the box's colour (arguments 3 to 6, red, green, blue and alpha) is replaced; the eye
     * height and look vector lines keep theirs.
     */
    @ModifyArgs(method = "method_3956", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_761;method_22982(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;Lnet/minecraft/class_238;FFFF)V"))
    private static void x_x$colourHitbox(Args args) {
        if (!x_x$isActive()) return;
        HitBoxesModule hitBoxes = HitBoxesModule.get();
        args.set(3, hitBoxes.getCachedRed());
        args.set(4, hitBoxes.getCachedGreen());
        args.set(5, hitBoxes.getCachedBlue());
        args.set(6, hitBoxes.getCachedAlpha());
    }

    /**
     * The look vector line is the last thing drawn, so with Look Vector off the hitbox ends where
     * the look vector is read. The width is put back here, as RETURN is not reached then.
     */
    @Inject(method = "method_3956", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1297;method_5828(F)Lnet/minecraft/class_243;"), cancellable = true)
    private static void x_x$skipLookVector(class_4587 matrices, class_4588 vertices, class_1297 entity, float tickDelta,
            CallbackInfo ci) {
        if (!x_x$isActive() || HitBoxesModule.get().getCachedShowLookVector()) return;
        RenderSystem.lineWidth(x_x$previousLineWidth);
        ci.cancel();
    }

    @Inject(method = "method_3956", at = @At("RETURN"))
    private static void x_x$restoreLineWidth(class_4587 matrices, class_4588 vertices, class_1297 entity,
            float tickDelta, CallbackInfo ci) {
        if (x_x$isActive()) RenderSystem.lineWidth(x_x$previousLineWidth);
    }

    @Unique
    private static boolean x_x$isActive() {
        HitBoxesModule hitBoxes = HitBoxesModule.get();
        return hitBoxes != null && hitBoxes.isEnabled();
    }
}
