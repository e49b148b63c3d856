package net.minecraft;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for Minecraft's InGameHud. Its render calls the same methods as the game's (overlays,
 * hotbar items, crosshair, status effects, scoreboard sidebar, titles, chat, tab list), each
 * drawing through the DrawContext stand-in.
 */
public class class_329 {
    private static final class_2960 field_44654 = new class_2960("textures/gui/icons.png");
    private static final class_2960 field_2019 = new class_2960("textures/misc/pumpkinblur.png");
    private final class_310 field_2035;
    private final class_338 field_2021;
    private final class_355 field_2015;
    private int field_2042;
    private class_2561 field_2016;
    private class_2561 field_2039;
    private int field_2023;
    private int field_2037 = 10;
    private int field_2017 = 70;
    private int field_2036 = 20;

    public class_329(class_310 client) {
        this.field_2035 = client;
        this.field_2021 = new class_338(client);
        this.field_2015 = new class_355(client);
    }

    public class_338 method_1743() {
        return field_2021;
    }

    public int method_1738() {
        return field_2042;
    }

    public void method_1748() {
        ++field_2042;
        if (field_2023 > 0 && --field_2023 <= 0) {
            field_2016 = null;
            field_2039 = null;
        }
    }

    public void method_34004(class_2561 title) {
        this.field_2016 = title;
        this.field_2023 = field_2037 + field_2017 + field_2036;
    }

    public void method_34002(class_2561 subtitle) {
        this.field_2039 = subtitle;
    }

    public void method_1753(class_332 context, float tickDelta) {
        class_310 client = field_2035;
        int width = context.method_51421();
        int height = context.method_51443();
        class_1799 head = client.field_1724.method_6118(class_1304.field_6169);
        if (client.field_1690.method_31044().method_31034()
                && "carved_pumpkin".equals(class_7923.field_41178.method_10221(head.method_7909()).method_12832())) {
            method_31977(context, field_2019, 1.0f);
        }
        if (client.field_1690.field_1842) return;
        method_1759(tickDelta, context);
        method_1736(context);
        method_1765(context);
        class_266 objective = client.field_1687.method_8428().method_1189(1);
        if (objective != null) {
            method_1757(context, objective);
        }
        // The title and subtitle are drawn at full alpha for all of their 100 ticks (10 + 70 +
        // 20), whereas the game fades them in over the first 10 ticks and out over the last 20.
        if (field_2016 != null && field_2023 > 0) {
            class_327 renderer = client.field_1772;
            context.method_51448().method_22903();
            context.method_51448().method_46416(width / 2.0f, height / 2.0f, 0.0f);
            context.method_51448().method_22905(4.0f, 4.0f, 4.0f);
            context.method_27535(renderer, field_2016, -renderer.method_27525(field_2016) / 2, -10, 0xFFFFFFFF);
            context.method_51448().method_22909();
            if (field_2039 != null) {
                context.method_51448().method_22903();
                context.method_51448().method_46416(width / 2.0f, height / 2.0f, 0.0f);
                context.method_51448().method_22905(2.0f, 2.0f, 2.0f);
                context.method_27535(renderer, field_2039, -renderer.method_27525(field_2039) / 2, 5, 0xFFFFFFFF);
                context.method_51448().method_22909();
            }
        }
        field_2021.method_1805(context, field_2042, 0, 0);
        if (class_3675.method_15987(client.method_22683().method_4490(), 258)) {
            field_2015.method_1919(context, width, client.field_1687.method_8428(), null);
        }
    }

    /** The hotbar's held items: the main hand in the first slot, the offhand left of the bar. */
    private void method_1759(float tickDelta, class_332 context) {
        // Only two items are drawn: the held item, in the first slot's place, and the offhand
        // item. The game draws the hotbar texture and the items in all nine slots, each at its own
        // position.
        int x = context.method_51421() / 2 - 88;
        int y = context.method_51443() - 19;
        context.method_51427(field_2035.field_1724.method_6047(), x, y);
        context.method_51427(field_2035.field_1724.method_5998(class_1268.field_5810), x - 29, y);
    }

    private void method_31977(class_332 context, class_2960 texture, float opacity) {
        int width = context.method_51421();
        int height = context.method_51443();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, opacity);
        context.method_25293(texture, 0, 0, width, height, 0.0f, 0.0f, width, height, width, height);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    private void method_1736(class_332 context) {
        // The cooldown bar under the crosshair is drawn in every first-person frame where progress
        // is below 1. The game draws it only when the attack indicator option is set to crosshair.
        if (!field_2035.field_1690.method_31044().method_31034()) return;
        int width = context.method_51421();
        int height = context.method_51443();
        RenderSystem.blendFuncSeparate(GlStateManager.class_4535.ONE_MINUS_DST_COLOR,
                GlStateManager.class_4534.ONE_MINUS_SRC_COLOR, GlStateManager.class_4535.ONE,
                GlStateManager.class_4534.ZERO);
        context.method_25302(field_44654, (width - 15) / 2, (height - 15) / 2, 0, 0, 15, 15);
        float progress = field_2035.field_1724.method_7261(0.0f);
        if (progress < 1.0f) {
            int y = height / 2 - 7 + 16;
            int x = width / 2 - 8;
            context.method_25302(field_44654, x, y, 36, 94, 16, 4);
            context.method_25302(field_44654, x, y, 52, 94, (int) (progress * 17.0f), 4);
        }
        RenderSystem.defaultBlendFunc();
    }

    protected void method_1765(class_332 context) {
        int i = 0;
        for (class_1291 effect : field_2035.field_1724.method_6088().keySet()) {
            i++;
            context.method_25302(new class_2960("textures/mob_effect/" + effect + ".png"),
                    context.method_51421() - 25 * i, 1, 0, 0, 18, 18);
        }
    }

    private void method_1757(class_332 context, class_266 objective) {
        class_327 renderer = field_2035.field_1772;
        // Every score of the objective is listed. The game leaves out holders whose name starts
        // with # and decorates each name with its team.
        Collection<class_267> scores = objective.method_1117().method_1184(objective);
        List<class_267> lines = new ArrayList<>(scores);
        lines.sort((a, b) -> Integer.compare(a.method_1126(), b.method_1126()));
        if (lines.size() > 15) lines = lines.subList(lines.size() - 15, lines.size());
        class_2561 title = objective.method_1114();
        int titleWidth = renderer.method_27525(title);
        int maxWidth = titleWidth;
        int separator = renderer.method_1727(": ");
        for (class_267 score : lines) {
            maxWidth = Math.max(maxWidth, renderer.method_1727(score.method_1129()) + separator
                    + renderer.method_1727(Integer.toString(score.method_1126())));
        }
        int scaledWidth = context.method_51421();
        int bottom = context.method_51443() / 2 + lines.size() * 9 / 3;
        int left = scaledWidth - maxWidth - 3;
        int lineColor = field_2035.field_1690.method_19345(0.3f);
        int titleColor = field_2035.field_1690.method_19345(0.4f);
        int index = 0;
        for (class_267 score : lines) {
            ++index;
            String value = "\u00a7c" + score.method_1126();
            int y = bottom - index * 9;
            int right = scaledWidth - 3 + 2;
            context.method_25294(left - 2, y, right, y + 9, lineColor);
            context.method_51439(renderer, class_2561.method_43470(score.method_1129()), left, y, -1, false);
            context.method_51433(renderer, value, right - renderer.method_1727(value), y, -1, false);
            if (index == lines.size()) {
                context.method_25294(left - 2, y - 9 - 1, right, y - 1, titleColor);
                context.method_25294(left - 2, y - 1, right, y, lineColor);
                context.method_51439(renderer, title, left + maxWidth / 2 - titleWidth / 2, y - 9, -1, false);
            }
        }
    }
}
