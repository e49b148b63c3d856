package zenvera.x_x.util;

import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public final class NickHiderHelper {
    private NickHiderHelper() {
    }

    /**
     * Rebuilds the text part by part, each with its own style, swapping the player's name for the
     * custom one inside each part. A name split across two parts is left as it is.
     */
    public static class_5250 replacePlayerNameOnly(class_2561 text, String playerName, String customName) {
        class_5250 out = class_2561.method_43473();
        text.method_27658((style, part) -> {
            out.method_10852(class_2561.method_43470(part.replace(playerName, customName)).method_10862(style));
            return Optional.empty();
        }, class_2583.field_24360);
        return out;
    }

    public static String replacePlayerNameInString(String text, String playerName, String customName) {
        return text.replace(playerName, customName);
    }
}
