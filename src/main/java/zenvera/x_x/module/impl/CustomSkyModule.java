/*
 * Selects a sky by id and keeps the client's generated sky resources in step with it.
 * applySkyOverride compares a signature computed from the selected id with the last one applied
 * and, only on change, applies or clears the generated sky, invalidates preview and mesh caches
 * and reloads client resources. Enabling forces one full apply, disabling clears and reloads, and
 * while enabled onTick repeats the signature check every 60th tick.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.gui.CustomSkyPreviewRender;
import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.StringSetting;
import zenvera.x_x.util.CustomSkyResources;
import zenvera.x_x.util.KeyHelper;
import zenvera.x_x.util.SmoothSkyMeshCache;

public final class CustomSkyModule extends zenvera.x_x.module.Module {

    public static final String DEFAULT_SKY_ID = "default";

    /**
     * Static and volatile so code without an instance, such as isSmoothRenderingEnabled, reads the
     * latest value written by onEnable or onDisable.
     */
    private static volatile boolean runtimeEnabled;

    private static CustomSkyModule instance;

    /**
     * Both settings pass a visibility supplier that always returns false; their values change
     * through the setters below.
     */
    private final StringSetting selectedSkyId = new StringSetting("selectedSkyId", DEFAULT_SKY_ID, 64, () -> false);

    private final BooleanSetting smooth = new BooleanSetting("Smooth", false, () -> false);

    private transient String lastAppliedSignature = null;
    private transient int signatureCheckCooldown = 0;

    private static final int SIGNATURE_CHECK_INTERVAL = 60;

    public CustomSkyModule() {
        super("CustomSky", Category.MISC, KeyHelper.UNBOUND);
        instance = this;
        CustomSkyResources.ensureFolderExists();
        collectSettings();
    }

    public static CustomSkyModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled;
    }

    public String getSelectedSkyId() {
        String id = selectedSkyId.getValue();
        return id == null || id.isEmpty() ? DEFAULT_SKY_ID : id;
    }

    public void setSelectedSkyId(String skyId) {
        selectedSkyId.setValue(skyId == null || skyId.isEmpty() ? DEFAULT_SKY_ID : skyId);
        applySkyOverride();
    }

    public boolean isSmooth() {
        return smooth.getValue();
    }

    /**
     * The mesh cache is cleared only when the value really changes, so repeated calls with the
     * same value do nothing.
     */
    public void setSmooth(boolean value) {
        if (smooth.getValue() != value) {
            smooth.setValue(value);
            SmoothSkyMeshCache.invalidate();
        }
    }

    public static boolean isSmoothRenderingEnabled() {
        CustomSkyModule customSky = get();
        return customSky != null && isRuntimeEnabled() && customSky.isSmooth();
    }

    public boolean usesCustomSkyOverride() {
        return isEnabled() && !DEFAULT_SKY_ID.equals(getSelectedSkyId());
    }

    public void applySkyOverride() {
        String signature = CustomSkyResources.computeSkySignature(getSelectedSkyId());
        if (signature.equals(lastAppliedSignature)) {
            return;
        }

        // While disabled the call still runs the clear-and-reload path if the signature changed,
        // for example after setSelectedSkyId with the module off.
        if (isEnabled()) {
            CustomSkyResources.applySkyId(getSelectedSkyId());
        } else {
            CustomSkyResources.clearGeneratedSky();
        }

        CustomSkyPreviewRender.invalidate(getSelectedSkyId());
        SmoothSkyMeshCache.invalidate();
        CustomSkyResources.reloadClientResources();
        lastAppliedSignature = signature;
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
        // Clearing the remembered signature makes the next apply run in full even when the
        // selection is unchanged since the last disable.
        lastAppliedSignature = null;
        applySkyOverride();
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
        lastAppliedSignature = null;
        SmoothSkyMeshCache.invalidate();
        CustomSkyResources.clearGeneratedSky();
        CustomSkyResources.reloadClientResources();
        // Records the current signature after clearing, so applySkyOverride while disabled skips
        // the reload until the selection's signature changes.
        lastAppliedSignature = CustomSkyResources.computeSkySignature(getSelectedSkyId());
    }

    @Override
    public void onTick() {
        if (!isEnabled()) return;
        // The counter reaches 1 to 59 and returns; the 60th call resets it and checks, so at one
        // call per tick the check runs every 60 ticks.
        if (++signatureCheckCooldown < SIGNATURE_CHECK_INTERVAL) return;
        signatureCheckCooldown = 0;

        String signature = CustomSkyResources.computeSkySignature(getSelectedSkyId());
        if (!signature.equals(lastAppliedSignature)) {
            applySkyOverride();
        }
    }

}
