package net.minecraft;

/**
 * Stand-in for Minecraft's World: the client flag, the random source, the registries and sounds.
 */
public abstract class class_1937 {
    private final boolean isClient;
    private final class_5819 random = new class_5819();
    private final class_5455 registries = new class_5455() {
    };

    protected class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    public boolean method_8608() {
        return isClient;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_5455 method_30349() {
        return registries;
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch, boolean useDistance) {
    }

    public abstract class_269 method_8428();
}
