package zenvera.x_x.mixin;

import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;

/** PLACEHOLDER */
@Mixin(class_742.class)
public abstract class AbstractClientPlayerEntityMixin {
}
