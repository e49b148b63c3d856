package zenvera.x_x.mixin;

import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;

/** PLACEHOLDER */
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {
}
