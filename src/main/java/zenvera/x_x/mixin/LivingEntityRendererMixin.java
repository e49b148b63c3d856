package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NameTweaksModule;

import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {

    /**
     * Name In F5: the game gives the camera's own player no label, so method_3921 answers true for
     * the client player while the option is on and the view is not first person.
     */
    @Inject(method = "method_3921(Lnet/minecraft/class_1309;)Z", at = @At("HEAD"), cancellable = true)
    private void x_x$labelYourselfInF5(class_1309 entity, CallbackInfoReturnable<Boolean> cir) {
        class_310 client = class_310.method_1551();
        NameTweaksModule nameTweaks = NameTweaksModule.get();
        if (entity == client.field_1724 && !client.field_1690.method_31044().method_31034()
                && nameTweaks != null && nameTweaks.isNameInF5Enabled()) {
            cir.setReturnValue(true);
        }
    }
}
