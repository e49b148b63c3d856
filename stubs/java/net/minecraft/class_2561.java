package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's Text: literal parts with a style and siblings.
 */
public interface class_2561 extends class_5348 {
    class_2583 method_10866();

    List<class_2561> method_10855();

    class_5250 method_27661();

    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }
}
