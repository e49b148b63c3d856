/*
 * Changes how player labels are drawn by the entity renderer's label method (method_3926).
 * Injections at its head do three things: they record whether Name Optimizer applies, they rewrite
 * the label text through the Name In F5 and Nick Hider rules, and, when the ping-above option is
 * on, they draw the label and a ping line themselves and cancel the vanilla draw. A return
 * injection clears the record. The shared flag x_x$nameOptimizerActive carries that record from
 * the head of each call to the background-colour argument and to the custom draw. When ping is on
 * but not above, the ping is appended to the label text instead.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NameOptimizerModule;
import zenvera.x_x.module.impl.NameTweaksModule;
import zenvera.x_x.module.impl.NickHiderModule;
import zenvera.x_x.util.NickHiderHelper;
import zenvera.x_x.util.PingDisplayUtil;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_640;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Name tag tweaks for player labels.
 *
 * Name Optimizer toggles off vanilla's name-tag background box when enabled.
 * Optionally (when NameTweaks "Name Tag Ping" and its "above" option are enabled), renders ping above the original nametag.
 */
@Mixin(class_897.class)
public abstract class EntityRendererMixin<T extends class_1297> {
    /**
     * Dispatcher used for the squared camera distance and for the rotation that turns the label to
     * face the viewer.
     */
    @Shadow @Final protected class_898 field_4676;
    @Shadow public abstract class_327 method_3932();

    //Unique field to track if Name Optimizer is currently active during rendering
    @Unique
    private boolean x_x$nameOptimizerActive = false;

    /**
     * Sets the flag for this call. It is true only for player entities while Name Optimizer exists
     * and is enabled, so labels on other entities keep their background.
     */
    @Inject(method = "method_3926", at = @At("HEAD"))
    private void x_x$markNameOptimizerActive(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        NameOptimizerModule nameOptimizer = NameOptimizerModule.get();
        x_x$nameOptimizerActive = entity instanceof class_1657 && nameOptimizer != null && nameOptimizer.isEnabled();
    }

    /**
     * Resets the flag after the vanilla draw, so the next call starts from false.
     */
    @Inject(method = "method_3926", at = @At("RETURN"))
    private void x_x$clearNameOptimizerActive(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        x_x$nameOptimizerActive = false;
    }

    /**
     * Replaces argument index 8 of the text draw inside the label method, which is its background
     * colour. With require = 0 the game keeps running if that call is not found.
     */
    @ModifyArg(
        method = "method_3926",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_327;method_30882(Lnet/minecraft/class_2561;FFIZLorg/joml/Matrix4f;Lnet/minecraft/class_4597;Lnet/minecraft/class_327$class_6415;II)I"
        ),
        index = 8,
        require = 0
    )
    private int x_x$removeNameTagBackground(int originalBackgroundColor) {
        // A colour of 0 draws no box, and only while the flag set at the head of this call is
        // true.
        return x_x$nameOptimizerActive ? 0 : originalBackgroundColor;
    }

    /**
     * Draws the label and its ping together and cancels the vanilla draw. Every early return below
     * leaves the vanilla label to be drawn as usual.
     */
    @Inject(method = "method_3926", at = @At("HEAD"), cancellable = true)
    private void x_x$renderPingAboveName(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        //Only render ping above for players
        if (!(entity instanceof class_1657 player)) return;

        NameTweaksModule nameTweaks = NameTweaksModule.get();
        if (nameTweaks == null || !nameTweaks.isNameTagPingEnabled() || !nameTweaks.isNameTagPingAboveEnabled()) return;

        class_310 client = class_310.method_1551();
        if (client == null || client.field_1772 == null) return;

        class_2561 baseText = x_x$resolveBaseLabelText(entity, player, text, client);
        // Empty labels are skipped, so a hidden name never gets a ping line on its own.
        if (baseText == null || baseText.getString().isEmpty()) return;
        int ping = x_x$getPing(player, client);
        // A negative ping means no player-list entry was found for this player.
        if (ping < 0) return;
        // Only labels that contain the player's shown name (the nickname for a hidden local
        // player) and no health markers get the ping line.
        if (!x_x$canAttachPing(baseText.getString(), x_x$resolveBaseLabelText(entity, player, player.method_5477(), client).getString())) return;

        // The squared distance is compared with 64 * 64 = 4096. Labels more than 64 blocks away
        // fall back to vanilla drawing.
        double distanceSq = this.field_4676.method_23168(entity);
        if (distanceSq > 64.0 * 64.0) return;

        class_2561 pingText = x_x$createPingText(ping, nameTweaks);
        boolean shouldRenderThroughBlocks = !entity.method_21751();
        float nameTagHeight = entity.method_17682() + 0.5f;
        // A label whose text equals the one string checked here gets both lines shifted by -10
        // text units.
        int yNudge = "deadmau5".equals(baseText.getString()) ? -10 : 0;

        // Negative half widths centre each line on the anchor. For example, a name 40 units wide
        // starts at x = -20.
        float baseX = -method_3932().method_27525(baseText) / 2f;
        float pingX = -method_3932().method_27525(pingText) / 2f;
        // The ping line sits at the configured offset from the name, and both lines share the same
        // nudge.
        float pingY = yNudge + nameTweaks.getPingAboveOffset();
        float baseY = yNudge;

        // Pushes, lifts the label 0.5 above the entity's height, faces the camera, then flips and
        // scales into text units. The pop near the end must stay paired with this push.
        matrices.method_22903();
        matrices.method_46416(0.0F, nameTagHeight, 0.0F);
        matrices.method_22907(this.field_4676.method_24197());
        matrices.method_22905(-0.025F, -0.025F, 0.025F);

        Matrix4f matrix4f = matrices.method_23760().method_23761();
        // Uses the game's background opacity as the alpha byte unless Name Optimizer clears it.
        // For example, 0.25 * 255 = 63.75, which the cast makes 63 before it is shifted into the
        // top byte.
        int backgroundColor = x_x$nameOptimizerActive ? 0 : (int) (client.field_1690.method_19343(0.25f) * 255f) << 24;
        // When method_21751() is false, the first pass uses layer field_33994 so the label shows
        // through blocks. Otherwise it uses the normal field_33993 layer.
        class_327.class_6415 layerType = shouldRenderThroughBlocks ? class_327.class_6415.field_33994 : class_327.class_6415.field_33993;

        method_3932().method_30882(pingText, pingX, pingY, 553648127, false, matrix4f, vertexConsumers, layerType, backgroundColor, light);
        method_3932().method_30882(baseText, baseX, baseY, 553648127, false, matrix4f, vertexConsumers, layerType, backgroundColor, light);

        // Second pass at full white (-1) in layer field_33993, with no background, as the first
        // pass already drew it. It is drawn only when the first pass used field_33994.
        if (shouldRenderThroughBlocks) {
            method_3932().method_30882(pingText, pingX, pingY, -1, false, matrix4f, vertexConsumers, class_327.class_6415.field_33993, 0, light);
            method_3932().method_30882(baseText, baseX, baseY, -1, false, matrix4f, vertexConsumers, class_327.class_6415.field_33993, 0, light);
        }

        matrices.method_22909();
        // Cancelling stops the vanilla label, so the name is not drawn twice.
        ci.cancel();
    }

    /**
     * Rewrites the label text argument at the head of the label method. It then appends an inline
     * ping when ping is on and the above option is off.
     */
    @ModifyVariable(
        method = "method_3926",
        at = @At("HEAD"),
        ordinal = 0,
        argsOnly = true
    )
    private class_2561 x_x$modifyLabelText(class_2561 text, T entity) {
        if (!(entity instanceof class_1657 player)) return text;
        class_310 client = class_310.method_1551();

        class_2561 out = x_x$resolveBaseLabelText(entity, player, text, client);
        NameTweaksModule nameTweaks = NameTweaksModule.get();

        // With ping off, or drawn above the name, only the Name In F5 and Nick Hider changes
        // apply.
        if (nameTweaks == null || !nameTweaks.isNameTagPingEnabled()) return out;
        if (nameTweaks.isNameTagPingAboveEnabled()) return out;

        String currentStr = out == null ? "" : out.getString();
        // The player's own name goes through the same rules, so the containment check compares
        // like with like. For example, a nick replaces the real name in both strings.
        String playerName = x_x$resolveBaseLabelText(entity, player, player.method_5477(), client).getString();
        if (!x_x$canAttachPing(currentStr, playerName)) return out;

        int ping = x_x$getPing(player, client);
        if (ping < 0) return out;
        // A label that already contains ms] is left as it is, so the ping is not appended twice.
        if (currentStr.contains("ms]")) return out;

        class_2561 pingText = x_x$createPingText(ping, nameTweaks);
        // Appends a space and then the ping text after the label.
        return out.method_27661().method_10852(class_2561.method_43470(" ")).method_10852(pingText);
    }

    /**
     * Applies two rules that only affect the local player. For any other player both are skipped
     * and the input comes back unchanged.
     */
    @Unique
    private class_2561 x_x$resolveBaseLabelText(T entity, class_1657 player, class_2561 text, class_310 client) {
        class_2561 baseText = text;
        NameTweaksModule nameTweaks = NameTweaksModule.get();
        NickHiderModule nick = NickHiderModule.get();

        // Name In F5: show local player name even when vanilla omits it in third person.
        if (client != null && client.field_1724 != null && entity.method_5667().equals(client.field_1724.method_5667())
                && !client.field_1690.method_31044().method_31034() && nameTweaks != null
                && nameTweaks.isNameInF5Enabled()
                && (baseText == null || baseText.getString().isEmpty())) {
            // With Nick Hider on and a non-empty custom name, the restored label shows the nick.
            // Otherwise it shows the entity's own name.
            if (nick != null && nick.isEnabled()) {
                String customName = nick.getCustomName();
                baseText = (customName != null && !customName.isEmpty())
                    ? class_2561.method_43470(customName)
                    : player.method_5477();
            } else {
                baseText = player.method_5477();
            }
        }

        // Nick Hider owns retexting for the local player.
        if (nick != null && nick.isEnabled() && client != null && client.field_1724 != null
                && player.method_5667().equals(client.field_1724.method_5667())) {
            // Only the real name inside the label is swapped, so text around it stays. The result
            // is kept only when its string differs from the input.
            String customName = nick.getCustomName();
            if (customName != null && !customName.isEmpty() && baseText != null) {
                String realName = player.method_5477().getString();
                class_2561 replaced = NickHiderHelper.replacePlayerNameOnly(baseText, realName, customName);
                if (!replaced.getString().equals(baseText.getString())) {
                    baseText = replaced;
                }
            }
        }

        return baseText;
    }

    @Unique
    private boolean x_x$canAttachPing(String currentStr, String playerName) {
        // Null inputs or an empty player name never allow a ping.
        if (currentStr == null || playerName == null || playerName.isEmpty()) return false;

        // Labels containing the heart character, HP or Health are treated as health displays. For
        // example, Steve passes for the name Steve, while Steve 20 with a heart fails.
        return !currentStr.contains("\u2764")
            && !currentStr.contains("HP")
            && !currentStr.contains("Health")
            && currentStr.contains(playerName);
    }

    @Unique
    private int x_x$getPing(class_1657 player, class_310 client) {
        // Returns -1 when there is no network handler or no player-list entry, and callers treat
        // that as no ping.
        if (client == null || client.method_1562() == null) return -1;
        class_640 entry = client.method_1562().method_2871(player.method_5667());
        return entry != null ? entry.method_2959() : -1;
    }

    @Unique
    private class_2561 x_x$createPingText(int ping, NameTweaksModule nameTweaks) {
        // Whether the ping is coloured follows the Name Tweaks ping-colour setting.
        return PingDisplayUtil.createBracketedPing(ping, nameTweaks.isNameTagPingColourEnabled());
    }
}
