/*
 * Max health is fixed at 20, unlike the game's attribute value; equipment and effects live in
 * plain maps.
 */
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's LivingEntity: health, hurt and death timers, hand swing, equipment and
 * status effects.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private float health = 20.0f;
    public int field_6235;
    public int field_6254;
    public int field_6008;
    public int field_6213;
    public float field_6241;
    public float field_6283;
    public boolean field_6252;
    public int field_6279;

    protected class_1309(String typeId, class_1937 world) {
        super(typeId, world);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(method_6063(), health));
    }

    public float method_6063() {
        return 20.0f;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && health > 0.0f;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public Map<class_1291, class_1293> method_6088() {
        return effects;
    }

    public boolean method_6092(class_1293 effect) {
        // Always replaces and answers true, unlike the game, which can refuse an effect or merge
        // it into the existing one.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6101() {
        return false;
    }

    public float method_6029() {
        return 0.1f;
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected float method_6107() {
        return 1.0f;
    }

    public void method_6104(class_1268 hand) {
        // Ignores the hand, unlike the game, which records it as the preferred hand.
        if (!field_6252 || field_6279 >= method_6028() / 2 || field_6279 < 0) {
            field_6279 = -1;
            field_6252 = true;
        }
    }

    /** Six ticks, shortened by haste as in the game. */
    private int method_6028() {
        // Haste always gives 5 here; the game shortens the swing further for higher haste levels
        // and lengthens it for mining fatigue.
        return method_6059(class_1294.field_5917) ? 5 : 6;
    }

    protected void method_6119() {
        int duration = method_6028();
        if (field_6252) {
            ++field_6279;
            if (field_6279 >= duration) {
                field_6279 = 0;
                field_6252 = false;
            }
        } else {
            field_6279 = 0;
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_6007();
        method_6119();
        if (health <= 0.0f) {
            method_6108();
        }
    }

    /** Counts the hurt and regeneration timers down. */
    public void method_6007() {
        if (field_6235 > 0) --field_6235;
        if (field_6008 > 0) --field_6008;
    }

    /** The death animation: twenty ticks of falling over, then the entity is removed. */
    protected void method_6108() {
        // Removes the entity after 20 ticks on any world, where the game does so only on the
        // server.
        ++field_6213;
        if (field_6213 >= 20 && !method_31481()) {
            method_5650(class_5529.field_26998);
        }
    }

    /** On a client world the game's damage answers false and changes nothing: the server decides. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_6078(class_1282 source) {
    }

    /** Status 2 is a hurt and status 3 a death sent by the server. */
    @Override
    public void method_5711(byte status) {
        if (status == 3) {
            method_6033(0.0f);
            method_6078(method_48923().method_48830());
        } else if (status == 2) {
            field_6235 = field_6254 = 10;
        } else {
            super.method_5711(status);
        }
    }
}
