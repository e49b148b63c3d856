package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.ArmorChangerModule;

import net.minecraft.class_1087;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_918.class)
public abstract class ItemRendererMixin {

    @Shadow
    public abstract class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed);

    @Shadow
    public abstract void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
            class_4597 vertexConsumers, int light, int overlay, class_1087 model);

    /**
     * Draws an armor piece that matches an enabled ArmorChanger rule as the rule's after stack,
     * with that stack's own model. The nested draw runs as a preview, so it is never replaced again
     * (two rules that turn pieces into each other would otherwise recurse).
     */
    @Inject(method = "method_23179", at = @At("HEAD"), cancellable = true)
    private void x_x$drawChangedArmor(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
            class_4597 vertexConsumers, int light, int overlay, class_1087 model, CallbackInfo ci) {
        ArmorChangerModule armorChanger = ArmorChangerModule.get();
        class_1799 after = armorChanger == null ? null : armorChanger.findAfterStack(stack);
        if (after == null) return;
        ArmorChangerModule.beginPreview();
        try {
            method_23179(after, mode, leftHanded, matrices, vertexConsumers, light, overlay, method_4019(after, null, null, 0));
        } finally {
            ArmorChangerModule.endPreview();
        }
        ci.cancel();
    }
}
