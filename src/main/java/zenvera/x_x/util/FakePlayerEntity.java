/*
 * A client-side player entity pinned to an anchor position and rotation, which it snaps back to
 * after every tick. Its health is refilled on creation and on each hit, and also, with field_6213
 * reset, whenever method_5805 reports false. applyClientHit sets its hit counters and plays a hurt
 * sound at its position, then the attack sounds from FakePlayerAttackContext at the attacker's
 * position.
 */
package zenvera.x_x.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_638;
import net.minecraft.class_745;

public final class FakePlayerEntity extends class_745 {
    private double anchorX;
    private double anchorY;
    private double anchorZ;
    private float anchorYaw;
    private float anchorPitch;

    public FakePlayerEntity(class_638 world, GameProfile profile) {
        super(world, profile);
        this.field_5960 = true;
        this.method_6033(this.method_6063());
    }

    public void setAnchor(double x, double y, double z, float yaw, float pitch) {
        this.anchorX = x;
        this.anchorY = y;
        this.anchorZ = z;
        this.anchorYaw = yaw;
        this.anchorPitch = pitch;
        // Snapping right away places the entity at the anchor without waiting for the next tick.
        snapToAnchor();
    }

    public void snapToAnchor() {
        this.method_5808(anchorX, anchorY, anchorZ, anchorYaw, anchorPitch);
        this.method_18799(class_243.field_1353);
        this.field_6037 = false;
        this.field_6017 = 0.0f;
        this.field_6241 = anchorYaw;
        this.field_6283 = anchorYaw;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs after super.method_5773, so any change the tick made to position, rotation or
        // motion is overwritten by the anchor.
        snapToAnchor();

        if (!this.method_5805()) {
            this.method_6033(this.method_6063());
            this.field_6213 = 0;
        }
    }

    public void method_6007() {
        // Counts down field_6235 and field_6008, which applyClientHit sets to 10 and 20, one step
        // per call and never below 0.
        if (this.field_6235 > 0) {
            --this.field_6235;
        }
        if (this.field_6008 > 0) {
            --this.field_6008;
        }
    }

    public boolean method_5643(class_1282 source, float amount) {
        // Returns true only when the entity has a world whose method_8608 is true; no health is
        // taken here.
        return this.method_37908() != null && this.method_37908().method_8608();
    }

    public void applyClientHit(class_1657 attacker) {
        if (attacker == null) {
            return;
        }
        // Every hit resets the counters instead of stacking them, and health is refilled before
        // the sounds play.
        this.field_6254 = 10;
        this.field_6235 = 10;
        this.field_6008 = 20;
        this.method_6033(this.method_6063());
        playClientHurtSound(this.method_48923().method_48802(attacker));
        // Taking the snapshot consumes it, so one resolved attack plays its sounds once; with no
        // snapshot, only the hurt sound plays.
        playClientAttackSound(attacker, FakePlayerAttackContext.takeAttackSoundSnapshot());
    }

    private void playClientAttackSound(class_1657 attacker, FakePlayerAttackSounds.Snapshot snapshot) {
        if (attacker == null || snapshot == null || !(attacker.method_37908() instanceof class_638 world)) {
            return;
        }

        // The knockback sound, when flagged, plays before the main sound, both at the attacker's
        // position with volume and pitch of 1.0.
        if (snapshot.playKnockbackSound()) {
            world.method_8486(attacker.method_23317(), attacker.method_23318(), attacker.method_23321(),
                    class_3417.field_14999, attacker.method_5634(),
                    1.0f, 1.0f, false);
        }

        world.method_8486(attacker.method_23317(), attacker.method_23318(), attacker.method_23321(),
                snapshot.mainSound(), attacker.method_5634(), 1.0f, 1.0f, false);
    }

    private void playClientHurtSound(class_1282 source) {
        if (!(this.method_37908() instanceof class_638 world)) {
            return;
        }

        class_3414 hurtSound = this.method_6011(source);
        if (hurtSound == null) {
            return;
        }

        // Pitch is 1.0 plus 0.2 times the difference of two method_43057 draws; for example, draws
        // of 0.7 and 0.2 give 1.1.
        float pitch = (world.method_8409().method_43057()
                - world.method_8409().method_43057()) * 0.2F + 1.0F;
        world.method_8486(this.method_23317(), this.method_23323(0.5D), this.method_23321(), hurtSound,
                this.method_5634(), this.method_6107(), pitch, false);
    }

    public boolean isFakePlayerEntity() {
        return true;
    }
}
