package net.minecraft;

import org.joml.Matrix4f;

/**
 * Stand-in for Minecraft's EntityRenderer: its render draws the entity's display name as its label
 * when method_3921 (hasLabel) answers true, with the game's own label code.
 */
public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;
    private final class_327 textRenderer;
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.method_32166();
        this.textRenderer = context.method_32171();
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) {
            method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light);
        }
    }

    /** Entities have no custom names here, so only the living renderer's rule gives labels. */
    protected boolean method_3921(T entity) {
        return false;
    }

    public class_327 method_3932() {
        return textRenderer;
    }

    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        double distance = field_4676.method_23168(entity);
        if (distance > 4096.0) return;
        boolean seeThrough = !entity.method_21751();
        float height = entity.method_17682() + 0.5f;
        int y = "deadmau5".equals(text.getString()) ? -10 : 0;
        matrices.method_22903();
        matrices.method_46416(0.0f, height, 0.0f);
        matrices.method_22907(field_4676.method_24197());
        matrices.method_22905(-0.025f, -0.025f, 0.025f);
        Matrix4f matrix = matrices.method_23760().method_23761();
        float opacity = class_310.method_1551().field_1690.method_19343(0.25f);
        int background = (int) (opacity * 255.0f) << 24;
        class_327 renderer = method_3932();
        float x = -renderer.method_27525(text) / 2;
        renderer.method_30882(text, x, y, 0x20FFFFFF, false, matrix, vertexConsumers,
                seeThrough ? class_327.class_6415.field_33994 : class_327.class_6415.field_33993, background, light);
        if (seeThrough) {
            renderer.method_30882(text, x, y, -1, false, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, light);
        }
        matrices.method_22909();
    }
}
