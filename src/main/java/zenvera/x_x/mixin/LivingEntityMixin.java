/*
 * Hooks into class_1309 to change three things: the integer that method_6028 returns while the
 * swing modules are on, the run of method_6108 and the field_6213 counter while the
 * no-death-animation module is on, and kill-effect notifications. Each hook reads its module
 * through a static get() and returns early when the module is null or disabled, which leaves the
 * original method's behaviour in place. Damage that method_5643 reports as applied is noted
 * through KillEffectsUtil. A death seen through status byte 3 in method_5711 or through
 * method_6078 is handed to KillEffectsUtil.tryPlayOnClientDeath, with a null source in the status
 * case.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.KillEffectsModule;
import zenvera.x_x.module.impl.NoDeathAnimationModule;
import zenvera.x_x.module.impl.SwingFixModule;
import zenvera.x_x.module.impl.SwingSpeedModule;
import zenvera.x_x.util.KillEffectsUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
	/**
	 * Swing duration returned when SwingFixModule is on; SwingSpeedModule scales it, so a speed
	 * equal to DEFAULT_SWING_SPEED gives exactly this value.
	 */
	private static final int HAND_SWING_DURATION = 6;
	private static final double DEFAULT_SWING_SPEED = 5.0;
	
	@Inject(method = "method_6028", at = @At("HEAD"), cancellable = true)
	private void x_x$adjustHandSwing(CallbackInfoReturnable<Integer> cir) {
		// The result is replaced only for the instance that is client.field_1724, compared by
		// reference, and only when method_37908 is non-null and its method_8608 is true; any early
		// return leaves method_6028's own result.
		class_1309 self = (class_1309) (Object) this;
		
		if (self.method_37908() == null || !self.method_37908().method_8608()) {
			return;
		}
		
		class_310 client = class_310.method_1551();
		if (client.field_1724 != self) {
			return;
		}
		
		SwingFixModule swingFix = SwingFixModule.get();
		SwingSpeedModule swingSpeed = SwingSpeedModule.get();
		
		boolean swingFixEnabled = swingFix != null && swingFix.isEnabled();
		boolean swingSpeedEnabled = swingSpeed != null && swingSpeed.isEnabled();
		
		if (!swingFixEnabled && !swingSpeedEnabled) {
			return;
		}
		
		if (swingSpeedEnabled) {
			double speed = swingSpeed.getSwingSpeed();
			int duration;
			// With the fix on, speed 10 gives round(6 * 10 / 5) = 12, and speed 0.4 gives
			// round(0.48) = 0, which is raised to 1.
			if (swingFixEnabled) {
				// Scale the fixed swing duration relative to the default speed
				duration = (int) Math.max(1, Math.round(HAND_SWING_DURATION * (speed / DEFAULT_SWING_SPEED)));
			} else {
				// Without the fix the speed itself is the duration, truncated toward zero and
				// floored at 1: 7.9 gives 7, and 0.5 gives 1.
				duration = (int) Math.max(1, speed);
			}
			cir.setReturnValue(duration);
		} else if (swingFixEnabled) {
			cir.setReturnValue(HAND_SWING_DURATION);
		}
	}
	
	@Inject(method = "method_6108", at = @At("HEAD"), cancellable = true)
	private void x_x$skipDeathAnimation(CallbackInfo ci) {
		class_1309 self = (class_1309) (Object) this;
		
		if (!x_x$isNoDeathAnimationActive(self)) {
			return;
		}
		
		// Cancelling at HEAD skips all of method_6108 for every class_1309 that passes the gate,
		// not only the local player.
		ci.cancel();
	}
	
	@Inject(method = "method_5773", at = @At("TAIL"))
	private void x_x$resetDeathTime(CallbackInfo ci) {
		class_1309 self = (class_1309) (Object) this;
		
		if (!x_x$isNoDeathAnimationActive(self)) {
			return;
		}
		
		// Zeroing field_6213 after every method_5773 call while method_5805 is false keeps that
		// counter at 0 for as long as the entity stays in that state.
		if (!self.method_5805()) {
			self.field_6213 = 0;
		}
	}
	
	/**
	 * Gate shared by both no-death-animation hooks: it returns false when method_37908 is null or
	 * its method_8608 is false, so the hooks do nothing there even with the module on.
	 */
	private static boolean x_x$isNoDeathAnimationActive(class_1309 entity) {
		if (entity.method_37908() == null || !entity.method_37908().method_8608()) {
			return false;
		}
		
		NoDeathAnimationModule module = NoDeathAnimationModule.get();
		return module != null && module.isEnabled();
	}
	
	@Inject(method = "method_5643", at = @At("TAIL"))
	private void x_x$killEffectsNoteDamage(class_1282 damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
		if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) {
			return;
		}
		// getReturnValueZ reads method_5643's boolean result at TAIL; only calls that returned
		// true are recorded.
		if (!cir.getReturnValueZ()) {
			return;
		}
		KillEffectsModule killEffects = KillEffectsModule.get();
		if (killEffects == null || !killEffects.isEnabled()) {
			return;
		}
		class_1309 self = (class_1309) (Object) this;
		// Whether the damage counts as coming from the local player is decided inside
		// KillEffectsUtil; this hook only filters on environment, result and module state.
		KillEffectsUtil.noteOutgoingDamageIfFromLocalPlayer(self, damageSource);
	}
	
	@Inject(method = "method_5711", at = @At("HEAD"))
	private void x_x$killEffectsOnDeathStatus(byte status, CallbackInfo ci) {
		if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) {
			return;
		}
		// Status 3 is the entity death status
		if (status != 3) {
			return;
		}
		KillEffectsModule killEffects = KillEffectsModule.get();
		if (killEffects == null || !killEffects.isEnabled()) {
			return;
		}
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) {
			return;
		}
		class_1309 self = (class_1309) (Object) this;
		// The status byte carries no damage source, so null is passed.
		KillEffectsUtil.tryPlayOnClientDeath(self, null);
	}
	
	@Inject(method = "method_6078", at = @At("TAIL"))
	private void x_x$killEffectsOnDeath(class_1282 damageSource, CallbackInfo ci) {
		if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) {
			return;
		}
		KillEffectsModule killEffects = KillEffectsModule.get();
		if (killEffects == null || !killEffects.isEnabled()) {
			return;
		}
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) {
			return;
		}
		class_1309 self = (class_1309) (Object) this;
		// Unlike the status hook, this one runs at TAIL and passes along the source that
		// method_6078 received.
		KillEffectsUtil.tryPlayOnClientDeath(self, damageSource);
	}
}
