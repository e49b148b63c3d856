package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.ArmorChangerModule;
import zenvera.x_x.module.impl.OptifineModule;
import zenvera.x_x.util.OptifineCITRuntime;

import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(class_970.class)
public abstract class ArmorFeatureRendererMixin {

    /**
     * The trim colour of the piece method_4169 is drawing, or -1 when it has none.
     */
    @Unique
    private int x_x$trimColor = -1;

    /**
     * Draws a worn piece that matches an enabled ArmorChanger rule as the rule's after stack, so
     * its material, dye and trim are the rule's. Runs for every piece drawn, so the trim colour it
     * notes is always the current piece's.
     */
    @ModifyVariable(method = "method_4169", at = @At("STORE"), ordinal = 0)
    private class_1799 x_x$wearChangedArmor(class_1799 stack) {
        ArmorChangerModule armorChanger = ArmorChangerModule.get();
        class_1799 after = armorChanger == null ? null : armorChanger.findAfterStack(stack);
        class_1799 drawn = after == null ? stack : after;
        // Only an ArmorChanger trim holds a colour; a vanilla trim keeps its material's colours.
        class_2487 trim = drawn.method_7985() ? drawn.method_7969().method_10562("Trim") : new class_2487();
        x_x$trimColor = trim.method_10573("color", 99) ? trim.method_10550("color") : -1;
        return drawn;
    }

    /**
     * Tints the trim model in the rule's trim colour. Arguments 4 to 6 of the model's render are
     * red, green and blue, each from 0 to 1.
     */
    @ModifyArgs(
        method = "method_48482",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_572;method_2828(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;IIFFFF)V"
        )
    )
    private void x_x$tintTrim(Args args) {
        if (x_x$trimColor < 0) return;
        args.set(4, (x_x$trimColor >> 16 & 255) / 255.0f);
        args.set(5, (x_x$trimColor >> 8 & 255) / 255.0f);
        args.set(6, (x_x$trimColor & 255) / 255.0f);
    }

    /**
     * While the Optifine module is on, answers the CIT texture that the enabled packs give this item
     * for the layer instead of the game's own. The layer is named as the game's texture file, for
     * example diamond_layer_1 for textures/models/armor/diamond_layer_1.png.
     */
    @Inject(method = "method_4174", at = @At("RETURN"), cancellable = true)
    private void x_x$citArmorTexture(class_1738 item, boolean secondLayer, String overlay,
            CallbackInfoReturnable<class_2960> cir) {
        if (!OptifineModule.isRuntimeEnabled()) return;
        String path = cir.getReturnValue().method_12832();
        class_2960 texture = OptifineCITRuntime.getArmorTexture(String.valueOf(class_7923.field_41178.method_10221(item)),
                path.substring(path.lastIndexOf('/') + 1, path.length() - ".png".length()));
        if (texture != null) cir.setReturnValue(texture);
    }
}
