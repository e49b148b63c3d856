package net.minecraft;

/**
 * Stand-in for Minecraft's DefaultParticleType, named by its id.
 */
public class class_2400 implements class_2394 {
    private final class_2960 id;

    class_2400(String id) {
        this.id = new class_2960(id);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
