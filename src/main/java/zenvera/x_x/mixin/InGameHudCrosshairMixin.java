/*
 * Adjusts crosshair drawing in the HUD's crosshair method (method_1736). When Crosshair is enabled
 * with centering, each draw using the field_44654 texture is moved so its box is centred on the
 * scaled window. Sprites matching the attack indicator check keep their place. When no-animation
 * is on, the blend call is replaced by the default blend plus a gray shader colour, and a return
 * injection sets the shader colour back to white.
 */
package zenvera.x_x.mixin;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import zenvera.x_x.module.impl.CrosshairModule;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(class_329.class)
public class InGameHudCrosshairMixin {

    @Shadow @Final private static class_2960 field_44654;

    @ModifyArgs(
        method = "method_1736",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_332;method_25302(Lnet/minecraft/class_2960;IIIIII)V"
        )
    )
    private void x_x$centerCrosshairIcons(Args args) {
        CrosshairModule module = CrosshairModule.get();
        if (module == null || !module.isEnabled() || !module.isCenterEnabled()) return;

        Object textureArg = args.get(0);
        // Only draws with this texture are moved. Other sprite draws in the method keep their
        // arguments.
        if (!(textureArg instanceof class_2960 texture) || !texture.equals(field_44654)) return;

        int u = args.get(3);
        int v = args.get(4);
        int width = args.get(5);
        int height = args.get(6);

        // Zero or negative sizes are left alone.
        if (width <= 0 || height <= 0) return;

        // The attack indicator keeps its vanilla position.
        if (x_x$isAttackIndicatorSprite(u, v, width, height)) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client == null || client.method_22683() == null) return;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Arguments 1 and 2 are the x and y positions. For example, a 427-wide screen and a
        // 15-wide sprite give round(213.5 - 7.5) = 206.
        args.set(1, Math.round((screenWidth / 2.0F) - (width / 2.0F)));
        args.set(2, Math.round((screenHeight / 2.0F) - (height / 2.0F)));
    }

    @Redirect(
        method = "method_1736",
        at = @At(
            value = "INVOKE",
            target = "Lcom/mojang/blaze3d/systems/RenderSystem;blendFuncSeparate(Lcom/mojang/blaze3d/platform/GlStateManager$class_4535;Lcom/mojang/blaze3d/platform/GlStateManager$class_4534;Lcom/mojang/blaze3d/platform/GlStateManager$class_4535;Lcom/mojang/blaze3d/platform/GlStateManager$class_4534;)V"
        )
    )
    private void x_x$crosshairBlendFunc(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor,
                                   GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
        CrosshairModule module = CrosshairModule.get();
        if (module != null && module.isEnabled() && module.isNoAnimationEnabled()) {
            // On this path the original blend call never runs, and the gray tint applies to
            // everything drawn until the reset at return.
            RenderSystem.defaultBlendFunc();
            float gray = CrosshairModule.NO_ANIMATION_GRAY;
            RenderSystem.setShaderColor(gray, gray, gray, 1.0f);
            return;
        }

        // Otherwise the original call runs with its own arguments.
        RenderSystem.blendFuncSeparate(srcColor, dstColor, srcAlpha, dstAlpha);
    }

    @Inject(method = "method_1736", at = @At("RETURN"))
    private void x_x$resetCrosshairShaderColor(CallbackInfo ci) {
        CrosshairModule module = CrosshairModule.get();
        if (module == null || !module.isEnabled() || !module.isNoAnimationEnabled()) return;
        // Restores white so later HUD drawing is not tinted. It checks the same settings that
        // applied the tint.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Matches a 16x16 sprite at u 68, v 94, or any sprite 4 high at v 94.
     */
    private static boolean x_x$isAttackIndicatorSprite(int u, int v, int width, int height) {
        if (u == 68 && v == 94 && width == 16 && height == 16) {
            return true;
        }
        return v == 94 && height == 4;
    }
}
