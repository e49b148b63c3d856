/*
 * Redirects titles and subtitles and hides some HUD overlays by injecting into the HUD class. When
 * Announcements is enabled, set-title and set-subtitle calls are cancelled and their text is
 * stored in NoAnnounceDisplayState. A tail injection on method_1753 then draws whatever that state
 * still reports as active. Separate injections cancel the field_2019 overlay under No Blur's
 * pumpkin option and the status effect icons under Effect Icons.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.AnnouncementsModule;
import zenvera.x_x.module.impl.EffectIconsModule;
import zenvera.x_x.module.impl.NoBlurModule;
import zenvera.x_x.util.NoAnnounceDisplayState;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudMixin {

    @Shadow @Final private static class_2960 field_2019;
    /**
     * These three timing fields are summed into one display length for the stored title.
     */
    @Shadow private int field_2037;
    @Shadow private int field_2017;
    @Shadow private int field_2036;

    /**
     * While Announcements is enabled the title goes to NoAnnounceDisplayState for the fade-in,
     * stay and fade-out time the game would show it, and the game's big title never starts.
     */
    @Inject(method = "method_34004", at = @At("HEAD"), cancellable = true)
    private void x_x$takeTitle(class_2561 title, CallbackInfo ci) {
        AnnouncementsModule module = AnnouncementsModule.get();
        if (module == null || !module.isEnabled()) return;
        // For example, timings of 10, 70 and 20 give a stored length of 100.
        NoAnnounceDisplayState.setTitle(title, field_2037 + field_2017 + field_2036);
        ci.cancel();
    }

    @Inject(method = "method_34002", at = @At("HEAD"), cancellable = true)
    private void x_x$takeSubtitle(class_2561 subtitle, CallbackInfo ci) {
        AnnouncementsModule module = AnnouncementsModule.get();
        if (module == null || !module.isEnabled()) return;
        // Subtitles are stored without a length of their own.
        NoAnnounceDisplayState.setSubtitle(subtitle);
        ci.cancel();
    }

    @Inject(method = "method_31977", at = @At("HEAD"), cancellable = true)
    private void x_x$noPumpkinBlur(class_332 context, class_2960 texture, float opacity, CallbackInfo ci) {
        // Other overlay textures pass through this method too and are never cancelled here.
        if (!texture.equals(field_2019)) return;

        NoBlurModule module = NoBlurModule.get();
        if (module != null && module.isEnabled() && module.isPumpkinEnabled()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1765", at = @At("HEAD"), cancellable = true)
    private void x_x$hideStatusEffectIcons(class_332 context, CallbackInfo ci) {
        EffectIconsModule module = EffectIconsModule.get();
        if (module != null && module.isEnabled()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1753", at = @At("TAIL"))
    private void x_x$renderAnnouncements(class_332 context, float tickDelta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1772 == null) return;

        AnnouncementsModule module = AnnouncementsModule.get();
        // When hidden, titles are still captured by the injections above but nothing is drawn.
        if (module == null || !module.isEnabled() || module.isHidden()) return;

        int centerX = client.method_22683().method_4486() / 2;

        // The title is centred at y 60 and the subtitle 18 below it, both in white.
        int titleY = 60;
        class_2561 title = NoAnnounceDisplayState.getTitleIfActive();
        class_2561 subtitle = NoAnnounceDisplayState.getSubtitleIfActive();
        if (title != null) context.method_27534(client.field_1772, title, centerX, titleY, 0xFFFFFF);
        if (subtitle != null) {
            int subtitleY = titleY + 18;
            context.method_27534(client.field_1772, subtitle, centerX, subtitleY, 0xFFFFFF);
        }
    }
}
