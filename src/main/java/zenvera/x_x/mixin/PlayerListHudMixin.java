/*
 * Rewrites the name that method_1918 returns for each class_640 tab-list entry. For the entry
 * whose profile id equals the local player's method_5667, NickHiderModule's custom name is swapped
 * in through NickHiderHelper. After that, TabPingModule appends a space and a bracketed latency
 * taken from method_2959. The return value is replaced only when one of these steps produced
 * something new.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NickHiderModule;
import zenvera.x_x.module.impl.TabPingModule;
import zenvera.x_x.util.NickHiderHelper;
import zenvera.x_x.util.PingDisplayUtil;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_355;
import net.minecraft.class_5250;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_355.class)
public abstract class PlayerListHudMixin {
	
	@Inject(method = "method_1918", at = @At("RETURN"), cancellable = true)
	private void x_x$modifyTabListName(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
		class_2561 current = cir.getReturnValue();
		if (current == null) return;
		
		class_310 client = class_310.method_1551();
		
		if (client != null && client.field_1724 != null) {
			if (entry.method_2966().getId().equals(client.field_1724.method_5667())) {
				NickHiderModule nickHider = NickHiderModule.get();
				if (nickHider != null && nickHider.isEnabled()) {
					String customName = nickHider.getCustomName();
					if (customName != null && !customName.isEmpty()) {
						String playerName = client.field_1724.method_5477().getString();
						class_2561 modified = NickHiderHelper.replacePlayerNameOnly(current, playerName, customName);
						// A replacement whose string equals the original is dropped, so current
						// keeps the original reference and the check at the end leaves the result
						// alone.
						if (!modified.getString().equals(current.getString())) {
							current = modified;
						}
					}
				}
			}
		}
		
		TabPingModule tabPing = TabPingModule.get();
		if (tabPing != null && tabPing.isEnabled()) {
			// Skip names that already carry a ping suffix
			if (!current.getString().contains("ms]")) {
				// The ping is built on current, so a nick replacement made above is kept: the
				// result is current, then a space, then PingDisplayUtil's bracketed text for the
				// latency.
				int latency = entry.method_2959();
				class_5250 modified = current.method_27661()
					.method_10852(class_2561.method_43470(" "))
					.method_10852(PingDisplayUtil.createBracketedPing(latency, tabPing.isColourEnabled()));
				cir.setReturnValue(modified);
				// Returning here skips the reference check below; modified already contains any
				// nick change.
				return;
			}
		}
		
		// Reference comparison: current differs from the original only when the nick step accepted
		// a change.
		if (current != cir.getReturnValue()) {
			cir.setReturnValue(current);
		}
	}
}
