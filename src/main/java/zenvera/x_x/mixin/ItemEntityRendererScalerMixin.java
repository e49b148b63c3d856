/*
 * Scales dropped items per item id around the renderer's method_3996 when Drop Settings is enabled
 * and 2D drops are off. The head injection pushes a scaled matrix and records that in
 * x_x$scaledCurrentRender. The return injection pops only when that flag is set, which keeps each
 * push and pop paired.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.DropSettingsModule;

import net.minecraft.class_1542;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7923;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_916.class)
public class ItemEntityRendererScalerMixin {

    /**
     * True only between a push at the head and its pop at return.
     */
    @Unique
    private boolean x_x$scaledCurrentRender;

    @Inject(
        method = "method_3996(Lnet/minecraft/class_1542;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
        at = @At("HEAD")
    )
    private void x_x$applyScaling(class_1542 itemEntity, float yaw, float tickDelta, class_4587 matrixStack,
                             class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {
        // Cleared first, so a value left from an earlier call never causes an extra pop.
        x_x$scaledCurrentRender = false;
        DropSettingsModule dropSettings = DropSettingsModule.get();
        if (dropSettings == null || !dropSettings.isEnabled()) return;
        // The 2D path applies its own scale, so skipping here avoids scaling twice.
        if (dropSettings.is2DEnabled()) return;

        String itemId = class_7923.field_41178.method_10221(itemEntity.method_6983().method_7909()).method_12832();
        float scale = dropSettings.getItemScale(itemId);

        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        x_x$scaledCurrentRender = true;
    }

    @Inject(
        method = "method_3996(Lnet/minecraft/class_1542;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
        at = @At("RETURN")
    )
    private void x_x$popScaling(class_1542 itemEntity, float yaw, float tickDelta, class_4587 matrixStack,
                            class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {
        // Nothing was pushed when the module was off or 2D was on.
        if (!x_x$scaledCurrentRender) return;

        matrixStack.method_22909();
        x_x$scaledCurrentRender = false;
    }
}
