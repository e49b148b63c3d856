package net.minecraft;

import org.joml.Quaternionf;

/**
 * Stand-in for Minecraft's EntityRenderDispatcher: picks the renderer for each entity, and knows
 * the camera (the local player's eyes).
 */
public class class_898 {
    private final class_310 client;
    private final class_916 itemRenderer;
    private final class_922<class_1309> livingRenderer;

    public class_898(class_310 client, class_918 items, class_327 text) {
        this.client = client;
        class_5617.class_5618 context = new class_5617.class_5618(this, items, text);
        this.itemRenderer = new class_916(context);
        this.livingRenderer = new class_922<>(context);
    }

    public double method_23168(class_1297 entity) {
        class_1297 camera = client.field_1724;
        double dx = entity.method_23317() - camera.method_23317();
        double dy = entity.method_23318() - camera.method_23318();
        double dz = entity.method_23321() - camera.method_23321();
        return dx * dx + dy * dy + dz * dz;
    }

    public Quaternionf method_24197() {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-client.field_1724.method_36454()), 0.0f, 0.0f);
    }

    public void method_3954(class_1297 entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (entity instanceof class_1542 item) {
            itemRenderer.method_3936(item, entity.method_36454(), tickDelta, matrices, vertexConsumers, light);
        } else if (entity instanceof class_1309 living) {
            livingRenderer.method_3936(living, entity.method_36454(), tickDelta, matrices, vertexConsumers, light);
        }
    }
}
