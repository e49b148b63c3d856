/*
 * Picks which attack sound to play from the attacker's state and returns it, with a knockback
 * flag, as a Snapshot. fullCooldown needs method_7261(0.5f) above 0.9. The sound is chosen as
 * sweep first, then crit, then full cooldown, then the fallback.
 */
package zenvera.x_x.util;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public final class FakePlayerAttackSounds {
    public record Snapshot(class_3414 mainSound, boolean playKnockbackSound) {
    }

    private FakePlayerAttackSounds() {
    }

    public static Snapshot resolve(class_1657 attacker) {
        float cooldown = attacker.method_7261(0.5f);
        boolean fullCooldown = cooldown > 0.9f;
        // knockbackAttack and crit need method_5624 with opposite results, so they never hold
        // together. For example, a full-cooldown attack with method_5624 true gives field_14840
        // with the knockback flag set.
        boolean knockbackAttack = attacker.method_5624() && fullCooldown;
        boolean crit = fullCooldown
                && attacker.field_6017 > 0.0f
                && !attacker.method_24828()
                && !attacker.method_6101()
                && !attacker.method_5799()
                && !attacker.method_6059(class_1294.field_5919)
                && !attacker.method_5765()
                && !attacker.method_5624();
        boolean sweep = false;
        if (fullCooldown && !crit && !knockbackAttack && attacker.method_24828()) {
            double speedDelta = attacker.field_5973 - attacker.field_6039;
            // Sweep also needs field_5973 minus field_6039 below method_6029, and the item of the
            // stack from method_5998(class_1268.field_5808) to be a class_1829.
            if (speedDelta < attacker.method_6029()) {
                class_1799 stack = attacker.method_5998(class_1268.field_5808);
                sweep = stack.method_7909() instanceof class_1829;
            }
        }

        class_3414 mainSound;
        if (sweep) {
            mainSound = class_3417.field_14706;
        } else if (crit) {
            mainSound = class_3417.field_15016;
        } else if (fullCooldown) {
            mainSound = class_3417.field_14840;
        } else {
            mainSound = class_3417.field_14625;
        }

        return new Snapshot(mainSound, knockbackAttack);
    }
}
