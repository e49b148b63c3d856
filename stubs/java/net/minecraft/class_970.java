package net.minecraft;

/**
 * Stand-in for Minecraft's ArmorFeatureRenderer: draws each armor piece an entity wears as the
 * game does, the layer of its material (leather dyed, then its overlay undyed), then its trim.
 * The model logs one line per layer or trim.
 */
public class class_970 {
    private final class_572 field_4830 = new class_572();
    private final class_572 field_4831 = new class_572();
    /** The slot and item being drawn, for the log lines. */
    private String piece;

    public void method_17157(class_4587 matrices, class_4597 vertexConsumers, int light, class_1309 entity,
            float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6174, light, method_4172(class_1304.field_6174));
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6172, light, method_4172(class_1304.field_6172));
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6166, light, method_4172(class_1304.field_6166));
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6169, light, method_4172(class_1304.field_6169));
    }

    private void method_4169(class_4587 matrices, class_4597 vertexConsumers, class_1309 entity, class_1304 slot,
            int light, class_572 model) {
        class_1799 stack = entity.method_6118(slot);
        // Unlike the game, the model is not posed like the wearer, its parts are not shown by
        // slot, and no enchantment glint is drawn.
        if (!(stack.method_7909() instanceof class_1738 item) || item.method_7685() != slot) return;
        boolean inner = method_4173(slot);
        piece = slot.method_5923() + " " + item;
        // Leather is the dyeable material: display.color (vanilla's brown when unset) dyes its layer.
        if (item.method_7686().method_7694().equals("leather")) {
            class_2487 display = stack.method_7985() ? stack.method_7969().method_10562("display") : new class_2487();
            int color = display.method_10573("color", 99) ? display.method_10550("color") : 0xA06540;
            method_23192(matrices, vertexConsumers, light, item, model, inner,
                    (color >> 16 & 255) / 255.0f, (color >> 8 & 255) / 255.0f, (color & 255) / 255.0f, null);
            method_23192(matrices, vertexConsumers, light, item, model, inner, 1.0f, 1.0f, 1.0f, "overlay");
        } else {
            method_23192(matrices, vertexConsumers, light, item, model, inner, 1.0f, 1.0f, 1.0f, null);
        }
        class_8053.method_48428(entity.method_37908().method_30349(), stack).ifPresent(
                trim -> method_48482(item.method_7686(), matrices, vertexConsumers, light, trim, model, inner));
    }

    private void method_23192(class_4587 matrices, class_4597 vertexConsumers, int light, class_1738 item,
            class_572 model, boolean secondTextureLayer, float red, float green, float blue, String overlay) {
        // Draws into a bare named buffer, unlike the game, which takes one for the armor texture
        // from vertexConsumers.
        class_4588 vertices = named("armor " + piece + " texture " + method_4174(item, secondTextureLayer, overlay));
        model.method_2828(matrices, vertices, light, class_4608.field_21444, red, green, blue, 1.0f);
    }

    private class_2960 method_4174(class_1738 item, boolean secondLayer, String overlay) {
        return new class_2960("textures/models/armor/" + item.method_7686().method_7694() + "_layer_"
                + (secondLayer ? 2 : 1) + (overlay == null ? "" : "_" + overlay) + ".png");
    }

    private void method_48482(class_1741 material, class_4587 matrices, class_4597 vertexConsumers, int light,
            class_8053 trim, class_572 model, boolean leggings) {
        // Draws into a bare named buffer instead of the game's trim-atlas sprite, so the leggings
        // flag changes nothing.
        model.method_2828(matrices, named("trim " + piece + " " + trim), light, class_4608.field_21444,
                1.0f, 1.0f, 1.0f, 1.0f);
    }

    /** What a layer or trim is drawn with, named for the line the model logs. */
    private static class_4588 named(String name) {
        return new class_287() {
            @Override
            public String toString() {
                return name;
            }
        };
    }

    private class_572 method_4172(class_1304 slot) {
        return method_4173(slot) ? field_4830 : field_4831;
    }

    private boolean method_4173(class_1304 slot) {
        return slot == class_1304.field_6172;
    }
}
