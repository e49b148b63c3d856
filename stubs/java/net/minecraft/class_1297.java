/*
 * Keeps entity state in plain fields; onGround starts true and sneaking false, and no code here
 * changes either.
 */
package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for Minecraft's Entity: id, world, position, rotation, velocity and removal.
 */
public abstract class class_1297 {
    private static int nextId = 1;
    private final String typeId;
    private final class_1937 world;
    private final class_8109 damageSources = new class_8109();
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private class_5529 removalReason;
    private boolean onGround = true;
    private boolean sprinting;
    private boolean sneaking;
    private int air = 300;
    public boolean field_5960;
    public boolean field_6037;
    public float field_6017;
    public float field_5973;
    public float field_6039;
    public int field_6012;

    protected class_1297(String typeId, class_1937 world) {
        this.typeId = typeId;
        this.world = world;
    }

    public String getTypeId() {
        return typeId;
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Unlike the game, ignores custom and translated names and gives the literal type id.
     */
    public class_2561 method_5477() {
        return class_2561.method_43470(typeId);
    }

    public class_2561 method_5476() {
        return method_5477();
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23323(double heightScale) {
        return y + method_17682() * heightScale;
    }

    /**
     * Fixed for every entity type, unlike the game, which reads the type's dimensions.
     */
    public float method_17682() {
        return 1.8f;
    }

    public float method_5751() {
        return method_17682() * 0.85f;
    }

    /** The bounding box, 0.6 wide, standing at the entity's position. */
    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + method_17682(), z + 0.3);
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public class_243 method_18798() {
        return velocity;
    }

    /** The look vector for the entity's yaw and pitch. */
    public class_243 method_5828(float tickDelta) {
        // Ignores tickDelta, unlike the game, which interpolates between the previous and current
        // rotation.
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /**
     * Unlike the game's tick, moves by the whole velocity directly, with no collision or drag.
     */
    public void method_5773() {
        field_6012++;
        method_5814(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_5711(byte status) {
    }

    public class_3419 method_5634() {
        return class_3419.field_15254;
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public void method_5650(class_5529 reason) {
        removalReason = reason;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    public boolean method_21751() {
        return sneaking;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5799() {
        return false;
    }

    public boolean method_5765() {
        return false;
    }

    public int method_5669() {
        return air;
    }

    public void method_5855(int air) {
        this.air = air;
    }

    public int method_5748() {
        return 300;
    }

    public class_8109 method_48923() {
        return damageSources;
    }

    /** Stand-in for Entity.RemovalReason. */
    public enum class_5529 {
        field_26998,
        field_26999
    }
}
