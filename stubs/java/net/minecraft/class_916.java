package net.minecraft;

/**
 * Stand-in for Minecraft's ItemEntityRenderer: the game's dropped item render, bobbing and
 * spinning with age, one model a copy.
 */
public class class_916 extends class_897<class_1542> {
    private final class_918 field_4726;
    private final class_5819 field_4725 = new class_5819();

    public class_916(class_5617.class_5618 context) {
        super(context);
        this.field_4726 = context.method_32168();
        this.field_4673 = 0.15f;
    }

    protected int method_3998(class_1799 stack) {
        int count = stack.method_7947();
        return count > 48 ? 5 : count > 32 ? 4 : count > 16 ? 3 : count > 1 ? 2 : 1;
    }

    @Override
    public void method_3936(class_1542 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_3996(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_3996(class_1542 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        class_1799 stack = entity.method_6983();
        field_4725.method_43052(stack.method_7960() ? 187L : class_1792.method_7880(stack.method_7909()) + stack.method_7919());
        class_1087 model = field_4726.method_4019(stack, entity.method_37908(), null, entity.method_5628());
        float bob = class_3532.method_15374((entity.method_6985() + tickDelta) / 10.0f + entity.field_7203) * 0.1f + 0.1f;
        float groundScaleY = model.method_4709().method_3503(class_811.field_4318).field_4285.y();
        matrices.method_46416(0.0f, bob + 0.25f * groundScaleY, 0.0f);
        matrices.method_22907(class_7833.field_40716.rotation((entity.method_6985() + tickDelta) / 20.0f + entity.field_7203));
        // Every copy is drawn at the same spot, without the random offsets the game gives copies.
        for (int i = 0; i < method_3998(stack); i++) {
            matrices.method_22903();
            field_4726.method_23179(stack, class_811.field_4318, false, matrices, vertexConsumers, light,
                    class_4608.field_21444, model);
            matrices.method_22909();
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
