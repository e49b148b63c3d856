package zenvera.x_x.mixin;

import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;

/** PLACEHOLDER */
@Mixin(class_918.class)
public abstract class ItemRendererMixin {
}
