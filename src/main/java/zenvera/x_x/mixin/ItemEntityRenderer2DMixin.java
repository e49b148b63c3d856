/*
 * Draws dropped items as camera-facing sprites when Drop Settings has 2D drops on, in place of the
 * renderer's own item drawing. The random source is reseeded from the stack on each render, so the
 * copies jitter the same way every frame. The stack is then bobbed, turned to the camera and
 * scaled per item id before method_3998 copies are drawn. Flat models step along Z after each
 * copy, while 3D models are scattered on all axes. The base renderer's method_3936 is called
 * before the vanilla body is cancelled.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.DropSettingsModule;

import net.minecraft.class_1087;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_916;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_916.class)
public abstract class ItemEntityRenderer2DMixin extends class_897<class_1542> {

    /**
     * Item renderer used to fetch the model and to draw each copy.
     */
    @Final @Shadow private class_918 field_4726;
    /**
     * Random source reseeded on each render. Its draws must happen in the same order every frame
     * to keep the jitter steady.
     */
    @Final @Shadow private class_5819 field_4725;

    protected ItemEntityRenderer2DMixin(class_5617.class_5618 ctx) {
        super(ctx);
    }

    /**
     * Number of copies drawn for the stack.
     */
    @Shadow
    protected abstract int method_3998(class_1799 stack);

    /**
     * Replaces the dropped item rendering with a camera-facing one when 2D drops are enabled.
     */
    @Inject(method = {"method_3936*", "method_3996*"}, at = @At("HEAD"), cancellable = true)
    public void x_x$render2D(class_1542 itemEntity, float yaw, float tickDelta, class_4587 matrixStack,
                        class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {
        DropSettingsModule dropSettings = DropSettingsModule.get();
        if (dropSettings == null || !dropSettings.isEnabled() || !dropSettings.is2DEnabled()) return;

        matrixStack.method_22903();
        class_1799 itemStack = itemEntity.method_6983();
        // Empty stacks use a fixed seed. Others add the item's raw id and damage, so equal stacks
        // get equal jitter.
        long seed = itemStack.method_7960() ? 187L : class_1792.method_7880(itemStack.method_7909()) + itemStack.method_7919();
        this.field_4725.method_43052(seed);

        class_1087 bakedModel = this.field_4726.method_4019(itemStack, itemEntity.method_37908(), null, itemEntity.method_5628());
        boolean is3D = bakedModel.method_4712();

        // Set to 0.15 on every 2D render.
        this.field_4673 = 0.15f;
        // Takes the sine of (age + tickDelta) / 10 plus the entity's own offset, scales it by 0.1
        // and adds 0.1. The bob therefore stays between 0 and 0.2.
        float bob = class_3532.method_15374((itemEntity.method_6985() + tickDelta) / 10.0F + itemEntity.field_7203) * 0.1F + 0.1F;
        // The Y scale of the model's field_4318 transform adds extra lift on top of the bob.
        float groundScaleY = bakedModel.method_4709()
            .method_3503(class_811.field_4318)
            .field_4285.y();

        matrixStack.method_46416(0.0F, bob + 0.25F * groundScaleY, 0.0F);
        matrixStack.method_22907(this.field_4676.method_24197());
        // After turning to face the camera, a 180 degree turn about field_40716 flips the sprite.
        matrixStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));

        // Apply config scale.
        String itemId = class_7923.field_41178.method_10221(itemStack.method_7909()).method_12832();
        // Per-item scale keyed by the path of the item's registry id. It is applied before the
        // per-copy offsets, so those are scaled too.
        float scale = dropSettings.getItemScale(itemId);
        matrixStack.method_22905(scale, scale, scale);

        // The scale of the model's field_4303 transform sizes the stacking offsets and steps
        // below.
        float scaleX = bakedModel.method_4709().field_4303.field_4285.x();
        float scaleY = bakedModel.method_4709().field_4303.field_4285.y();
        float scaleZ = bakedModel.method_4709().field_4303.field_4285.z();

        int renderedAmount = this.method_3998(itemStack);

        if (!is3D) {
            // This is for 2D items. We translate opposite of the stacking offset to center the stack.
            float offsetX = -0.0F * (float)(renderedAmount - 1) * 0.5F * scaleX;
            float offsetY = -0.0F * (float)(renderedAmount - 1) * 0.5F * scaleY;
            // Pulls the stack back by half its depth. For 3 copies at scaleZ 1: -0.0425 * 2 * 0.5
            // = -0.0425.
            float offsetZ = -0.0425F * (float)(renderedAmount - 1) * 0.5F * scaleZ;
            matrixStack.method_46416(offsetX, offsetY, offsetZ);
        }

        // Each copy gets its own push and pop, so jitter never carries over to the next copy. The
        // first copy is drawn without jitter.
        for (int u = 0; u < renderedAmount; ++u) {
            matrixStack.method_22903();
            if (u > 0) {
                // Jitter is (r * 2 - 1) * 0.15 per axis, halved for flat items. Z is left alone
                // for flat items, so the Z steps alone set their depth.
                if (is3D) {
                    // 3D items are jittered on all three axes
                    float rx = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F;
                    float ry = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F;
                    float rz = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F;
                    matrixStack.method_46416(rx, ry, rz);
                } else {
                    // 2D items are only jittered on X and Y
                    float rx = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F * 0.5F;
                    float ry = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F * 0.5F;
                    matrixStack.method_46416(rx, ry, 0.0f);
                }
            }

            // Draws with the field_4318 display mode and the field_21444 overlay, reusing the
            // model fetched once above.
            this.field_4726.method_23179(
                itemStack,
                class_811.field_4318,
                false,
                matrixStack,
                vertexConsumerProvider,
                light,
                class_4608.field_21444,
                bakedModel
            );

            matrixStack.method_22909();

            // This step sits outside the copy's push and pop, so it accumulates. The third copy
            // ends up 0.085 * scaleZ from the first.
            if (!is3D) {
                // Step each flat copy along the Z axis.
                float tx = 0.0F * scaleX;
                float ty = 0.0F * scaleY;
                float tz = 0.0425F * scaleZ;
                matrixStack.method_46416(tx, ty, tz);
            }
        }

        // Pops the outer push before the base call, so that call sees the caller's transform.
        matrixStack.method_22909();
        // The base renderer's method_3936 is called directly, because the cancel below skips the
        // rest of this renderer's body.
        super.method_3936(itemEntity, yaw, tickDelta, matrixStack, vertexConsumerProvider, light);

        // Skip the vanilla item rendering.
        ci.cancel();
    }
}
