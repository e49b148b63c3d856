package net.minecraft;

import host.game.HostLog;

/**
 * Stand-in for Minecraft's LivingEntityRenderer: logs the entity with its position, its hurt and
 * death animation ticks and a player's skin, then draws a player's armor and its label if it has
 * one.
 */
public class class_922<T extends class_1309> extends class_897<T> {
    private final class_970 armor = new class_970();

    public class_922(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        StringBuilder line = new StringBuilder("entity " + entity.getTypeId() + " " + entity.method_5477().getString()
                + " at " + HostLog.num(entity.method_23317()) + " " + HostLog.num(entity.method_23318()) + " "
                + HostLog.num(entity.method_23321()) + " yaw " + HostLog.num(entity.method_36454()));
        if (entity.field_6235 > 0) line.append(" hurt ").append(entity.field_6235);
        if (entity.method_6032() <= 0.0f) line.append(" dead ").append(entity.field_6213);
        if (entity instanceof class_742 player) line.append(" skin ").append(player.method_3117());
        HostLog.add(line.toString());
        if (entity instanceof class_1657) {
            armor.method_17157(matrices, vertexConsumers, light, entity, 0.0f, 0.0f, tickDelta, 0.0f, 0.0f, 0.0f);
        }
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** Players other than the camera's own get a label, as in the game. */
    @Override
    protected boolean method_3921(T entity) {
        return entity instanceof class_1657 && entity != class_310.method_1551().field_1724;
    }
}
