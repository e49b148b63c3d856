package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.StringSetting;
import zenvera.x_x.util.CustomSkins;
import zenvera.x_x.util.CustomSkyResources;
import zenvera.x_x.util.KeyHelper;
import zenvera.x_x.util.XxResourcePack;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.class_2960;

/**
 * Draws the local player with a skin from the skins folder. The chosen skin is copied into the
 * mod's pack under assets/x_x/textures/skin, and AbstractClientPlayerEntityMixin answers its id
 * as the local player's skin texture.
 */
public final class SkinChangerModule extends zenvera.x_x.module.Module {
    private static final String PACK_SKIN_DIR = "assets/x_x/textures/skin";

    private static SkinChangerModule instance;

    /**
     * This setting is hidden because its visibility supplier always returns false. Empty means no
     * skin is chosen.
     */
    private final StringSetting selectedSkinId = new StringSetting("selectedSkinId", "", 256, () -> false);

    /**
     * Signature of the last apply, "" when it removed the skin. Null forces the next apply.
     */
    private transient String appliedSignature = null;
    /**
     * The skin texture the pack holds, or null when no skin is applied.
     */
    private transient class_2960 skinTexture = null;

    public SkinChangerModule() {
        super("SkinChanger", Category.PLAYER, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static SkinChangerModule get() {
        return instance;
    }

    public String getSelectedSkinId() {
        return selectedSkinId.getValue();
    }

    public void setSelectedSkinId(String skinId) {
        selectedSkinId.setValue(skinId);
        applySkinOverride();
    }

    public class_2960 getSkinTexture() {
        return skinTexture;
    }

    public void invalidateAppliedSkinPackState() {
        appliedSignature = null;
    }

    /**
     * Empties the pack's skin folder, copies the chosen skin into it while the module is on, and
     * reloads resources. Skipped when neither the choice nor the skin's file changed since the
     * last apply.
     */
    public void applySkinOverride() {
        String skinId = getSelectedSkinId();
        boolean wanted = isEnabled() && !skinId.isEmpty();
        // The file's path, time and size, as for a custom sky file.
        String signature = wanted
                ? CustomSkyResources.computeSignature(CustomSkins.getSkinsDir().resolve(skinId).toString()) : "";
        if (signature.equals(appliedSignature)) return;

        skinTexture = null;
        Path dir = XxResourcePack.getPackRoot().resolve(PACK_SKIN_DIR);
        try {
            Files.createDirectories(dir);
            try (Stream<Path> old = Files.list(dir)) {
                for (Path file : old.toList()) Files.delete(file);
            }
            if (wanted) {
                // Identifier paths allow only lowercase letters, digits and "._-", so "Alex 2.PNG"
                // is stored as "alex_2.png".
                String name = skinId.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
                Files.copy(CustomSkins.getSkinsDir().resolve(skinId), dir.resolve(name), StandardCopyOption.REPLACE_EXISTING);
                skinTexture = new class_2960("x_x", "textures/skin/" + name);
            }
        } catch (IOException ignored) {
        }
        CustomSkyResources.reloadClientResources();
        appliedSignature = signature;
    }

    @Override
    protected void onEnable() {
        applySkinOverride();
    }

    @Override
    protected void onDisable() {
        applySkinOverride();
    }
}
