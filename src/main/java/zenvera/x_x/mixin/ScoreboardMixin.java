/*
 * Reshapes the draw done by class_329.method_1757. It can cancel the draw, clear the alpha of its
 * fills, hide text that is a pure integer, and swap the local player's name for NickHiderModule's
 * custom name. The HEAD hook resets the per-draw counters and ScoreboardTracker, then copies the
 * module settings into fields that the three redirects read during the same call. The TAIL hook
 * clears the nick fields. Each fill drawn in between updates ScoreboardTracker with the top and
 * bottom y, the x and width of the topmost fill, and the widest fill width.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NickHiderModule;
import zenvera.x_x.module.impl.ScoreboardModule;
import zenvera.x_x.util.NickHiderHelper;
import zenvera.x_x.util.ScoreboardTracker;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class ScoreboardMixin {
	/**
	 * Static, unlike the other fields, but reset at the start of every method_1757 call; holds the
	 * widest fill width seen in the current draw.
	 */
	@Unique
	private static int x_x$trackedScoreboardWidth = 0;
	
	@Unique
	private int x_x$scoreboardFillCount = 0;
	
	/**
	 * The MAX_VALUE and MIN_VALUE sentinels make the first fill of a draw win both bound
	 * comparisons.
	 */
	@Unique
	private int x_x$scoreboardMinY = Integer.MAX_VALUE;
	
	@Unique
	private int x_x$scoreboardMaxY = Integer.MIN_VALUE;
	
	/**
	 * Meaningful only between the HEAD and TAIL hooks of one method_1757 call; whenever it is set
	 * true, both name fields are set non-null.
	 */
	@Unique
	private boolean x_x$nickHiderActive = false;
	
	@Unique
	private String x_x$nickPlayerName = null;
	
	@Unique
	private String x_x$nickCustomName = null;
	
	@Unique
	private boolean x_x$scoreboardNoBackground = false;
	
	@Unique
	private boolean x_x$scoreboardEnabled = false;
	
	@Inject(method = "method_1757", at = @At("HEAD"), cancellable = true)
	private void x_x$hideScoreboard(class_332 context, class_266 objective, CallbackInfo ci) {
		x_x$scoreboardFillCount = 0;
		x_x$scoreboardMinY = Integer.MAX_VALUE;
		x_x$scoreboardMaxY = Integer.MIN_VALUE;
		ScoreboardTracker.reset();
		x_x$trackedScoreboardWidth = 0;
		ScoreboardTracker.setTopY(0);
		
		ScoreboardModule module = ScoreboardModule.get();
		if (module != null && module.isEnabled() && !module.isShown()) {
			// Cancelling at HEAD also skips the TAIL hook, so ScoreboardTracker keeps the values
			// set just above.
			ci.cancel();
			return;
		}
		
		x_x$scoreboardEnabled = module != null && module.isEnabled();
		// isNoBackground is only called when module is non-null and enabled, because of the
		// short-circuit.
		x_x$scoreboardNoBackground = x_x$scoreboardEnabled && module.isNoBackground();
		
		NickHiderModule nickHider = NickHiderModule.get();
		if (nickHider != null && nickHider.isEnabled()) {
			String customName = nickHider.getCustomName();
			if (customName != null && !customName.isEmpty()) {
				class_310 client = class_310.method_1551();
				if (client.field_1724 != null) {
					x_x$nickHiderActive = true;
					// The name is captured once per draw, so every text redirect in that draw
					// compares against the same string.
					x_x$nickPlayerName = client.field_1724.method_5477().getString();
					x_x$nickCustomName = customName;
				} else {
					x_x$nickHiderActive = false;
					x_x$nickPlayerName = null;
					x_x$nickCustomName = null;
				}
			} else {
				x_x$nickHiderActive = false;
				x_x$nickPlayerName = null;
				x_x$nickCustomName = null;
			}
		} else {
			x_x$nickHiderActive = false;
			x_x$nickPlayerName = null;
			x_x$nickCustomName = null;
		}
	}
	
	@Inject(method = "method_1757", at = @At("TAIL"))
	private void x_x$onScoreboardRenderEnd(CallbackInfo ci) {
		x_x$nickHiderActive = false;
		x_x$nickPlayerName = null;
		x_x$nickCustomName = null;
	}
	
	@Redirect(method = "method_1757", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_25294(IIIII)V"))
	private void x_x$redirectScoreboardFill(class_332 context, int x1, int y1, int x2, int y2, int color) {
		// Post-increment, so the first fill of a draw sees 0 and sets the tracker's top y.
		int fillCount = x_x$scoreboardFillCount++;
		int currentWidth = x2 - x1;
		
		if (x_x$trackedScoreboardWidth == 0 || currentWidth > x_x$trackedScoreboardWidth) {
			x_x$trackedScoreboardWidth = currentWidth;
			ScoreboardTracker.setTrackedWidth(x_x$trackedScoreboardWidth);
		}
		
		if (fillCount == 0) {
			ScoreboardTracker.setTopY(y1);
		}
		
		// x and width come from the fill with the smallest y1; a later fill at an equal y1 does
		// not replace them.
		if (y1 < x_x$scoreboardMinY) {
			x_x$scoreboardMinY = y1;
			ScoreboardTracker.setScoreboardX(x1);
			ScoreboardTracker.setScoreboardWidth(x2 - x1);
			ScoreboardTracker.setMinY(y1);
		}
		
		if (y2 > x_x$scoreboardMaxY) {
			x_x$scoreboardMaxY = y2;
			ScoreboardTracker.setMaxY(y2);
		}
		
		if (x_x$scoreboardNoBackground) {
			// Clear the alpha channel so the background is fully transparent
			color = color & 0x00FFFFFF;
		}
		
		// The fill is drawn through method_51739 with class_1921.method_51784() in place of the
		// redirected method_25294, using the possibly masked colour.
		context.method_51739(class_1921.method_51784(), x1, y1, x2, y2, color);
	}
	
	@Redirect(method = "method_1757", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_51439(Lnet/minecraft/class_327;Lnet/minecraft/class_2561;IIIZ)I"))
	private int x_x$redirectScoreboardText(class_332 context, class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		String textString = text.getString();
		
		// While the module is on, a pure integer score is not drawn, and 0 replaces the draw call's
		// result.
		if (x_x$scoreboardEnabled && x_x$isNumericScore(textString)) {
			return 0;
		}
		
		// contains is reached only when nickHiderActive is true, which guarantees that
		// nickPlayerName is non-null.
		if (x_x$nickHiderActive && textString.contains(x_x$nickPlayerName)) {
			text = NickHiderHelper.replacePlayerNameOnly(text, x_x$nickPlayerName, x_x$nickCustomName);
		}
		return context.method_51439(textRenderer, text, x, y, color, shadow);
	}
	
	@Redirect(method = "method_1757", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_51433(Lnet/minecraft/class_327;Ljava/lang/String;IIIZ)I"))
	private int x_x$redirectScoreboardTextString(class_332 context, class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		if (x_x$scoreboardEnabled && x_x$isNumericScore(text)) {
			return 0;
		}
		
		if (x_x$nickHiderActive && text.contains(x_x$nickPlayerName)) {
			// Plain strings go through the string variant of the helper, since there is no text
			// object to rewrite.
			text = NickHiderHelper.replacePlayerNameInString(text, x_x$nickPlayerName, x_x$nickCustomName);
		}
		return context.method_51433(textRenderer, text, x, y, color, shadow);
	}
	
	// Checks whether the text is an (optionally negative) integer, ignoring colour codes and leading whitespace
	@Unique
	private static boolean x_x$isNumericScore(String text) {
		if (text == null || text.isEmpty()) return false;
		
		int i = 0;
		int len = text.length();
		
		while (i < len) {
			char c = text.charAt(i);
			// A § followed by another character skips both; a trailing § breaks out here and then
			// fails the digit test below.
			if (c == '§' && i + 1 < len) { i += 2; continue; }
			if (c == ' ' || c == '\t') { i++; continue; }
			break;
		}
		
		if (i >= len) return false;
		
		// For example, "§c-12" skips §c, takes "-" at index 2 and the digits "12", and returns
		// true; "-" alone fails at the next check, and " 1 2" fails on the inner space.
		int start = i;
		if (text.charAt(i) == '-') i++;
		if (i >= len) return false;
		
		while (i < len) {
			char c = text.charAt(i);
			// Colour codes are skipped between digits too, so "1§a2" counts as numeric.
			if (c == '§' && i + 1 < len) { i += 2; continue; }
			if (c < '0' || c > '9') return false;
			i++;
		}
		
		return i > start;
	}
}
