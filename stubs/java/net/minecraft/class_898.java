package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Stand-in for Minecraft's EntityRenderDispatcher: picks the renderer for each entity, knows
 * the camera (the local player's eyes), and draws hitboxes while they are shown (F3+B).
 */
public class class_898 {
    private final class_310 client;
    private final class_916 itemRenderer;
    private final class_922<class_1309> livingRenderer;
    private boolean field_4680;

    public class_898(class_310 client, class_918 items, class_327 text) {
        this.client = client;
        class_5617.class_5618 context = new class_5617.class_5618(this, items, text);
        this.itemRenderer = new class_916(context);
        this.livingRenderer = new class_922<>(context);
    }

    public double method_23168(class_1297 entity) {
        // Measures from the local player's position, unlike the game, which measures from its
        // camera.
        class_1297 camera = client.field_1724;
        double dx = entity.method_23317() - camera.method_23317();
        double dy = entity.method_23318() - camera.method_23318();
        double dz = entity.method_23321() - camera.method_23321();
        return dx * dx + dy * dy + dz * dz;
    }

    public Quaternionf method_24197() {
        // Only the player's yaw is used and pitch is zero, whereas the game returns the camera's
        // full rotation.
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-client.field_1724.method_36454()), 0.0f, 0.0f);
    }

    public boolean method_3958() {
        return field_4680;
    }

    public void method_3955(boolean renderHitboxes) {
        this.field_4680 = renderHitboxes;
    }

    /** Renders the entity at x, y, z from the camera, then its hitbox while hitboxes are shown. */
    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_46416((float) x, (float) y, (float) z);
        // Only dropped items and living entities get a renderer here; the game renders every
        // entity type.
        if (entity instanceof class_1542 item) {
            itemRenderer.method_3936(item, yaw, tickDelta, matrices, vertexConsumers, light);
        } else if (entity instanceof class_1309 living) {
            livingRenderer.method_3936(living, yaw, tickDelta, matrices, vertexConsumers, light);
        }
        if (field_4680) {
            method_3956(matrices, vertexConsumers.getBuffer(class_1921.method_23594()), entity, tickDelta);
        }
        matrices.method_22909();
    }

    /** The box (white), the eye height (red) and two blocks of the look vector (blue). */
    private static void method_3956(class_4587 matrices, class_4588 vertices, class_1297 entity, float tickDelta) {
        class_238 box = entity.method_5829().method_989(-entity.method_23317(), -entity.method_23318(), -entity.method_23321());
        class_761.method_22982(matrices, vertices, box, 1.0f, 1.0f, 1.0f, 1.0f);
        float eye = entity.method_5751();
        class_761.method_22980(matrices, vertices, box.field_1323, eye - 0.01f, box.field_1321, box.field_1320,
                eye + 0.01f, box.field_1324, 1.0f, 0.0f, 0.0f, 1.0f);
        class_243 look = entity.method_5828(tickDelta);
        Matrix4f matrix = matrices.method_23760().method_23761();
        vertices.method_22918(matrix, 0.0f, eye, 0.0f).method_1336(0, 0, 255, 255).method_1344();
        vertices.method_22918(matrix, (float) (look.field_1352 * 2.0), (float) (eye + look.field_1351 * 2.0),
                (float) (look.field_1350 * 2.0)).method_1336(0, 0, 255, 255).method_1344();
    }
}
