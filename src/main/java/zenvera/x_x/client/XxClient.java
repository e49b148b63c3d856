/*
 * Fabric client entry point that constructs the feature modules, restores saved settings, prepares
 * the user folders and resource pack, and then attaches handlers to game events. Settings are
 * loaded only after all modules exist, because the loader matches saved entries by name against
 * the modules ModuleManager holds. Most per-module work runs from the registered callbacks: a
 * resource reload listener for Optifine CIT data, a client-started hook that reapplies startup
 * state, a per-tick hook for kill effects and keybinds, a HUD hook for the armor display, and a
 * stopping hook that writes the configuration.
 */
package zenvera.x_x.client;

import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.gui.ClickGuiModule;
import zenvera.x_x.module.impl.AnnouncementsModule;
import zenvera.x_x.module.impl.ArmorChangerModule;
import zenvera.x_x.module.impl.ArmorHudModule;
import zenvera.x_x.module.impl.BlockOverlayModule;
import zenvera.x_x.module.impl.ChatToggleModule;
import zenvera.x_x.module.impl.CrosshairModule;
import zenvera.x_x.module.impl.CustomElyModule;
import zenvera.x_x.module.impl.CustomSkyModule;
import zenvera.x_x.module.impl.DropSettingsModule;
import zenvera.x_x.module.impl.EffectIconsModule;
import zenvera.x_x.module.impl.FakePlayerModule;
import zenvera.x_x.module.impl.FogColourModule;
import zenvera.x_x.module.impl.FullBrightModule;
import zenvera.x_x.module.impl.HandTransformModule;
import zenvera.x_x.module.impl.HitBoxesModule;
import zenvera.x_x.module.impl.HitColorModule;
import zenvera.x_x.module.impl.ItemSwitchModule;
import zenvera.x_x.module.impl.KillEffectsModule;
import zenvera.x_x.module.impl.NameOptimizerModule;
import zenvera.x_x.module.impl.NameTweaksModule;
import zenvera.x_x.module.impl.NickHiderModule;
import zenvera.x_x.module.impl.NoBlurModule;
import zenvera.x_x.module.impl.NoDeathAnimationModule;
import zenvera.x_x.module.impl.NoFireModule;
import zenvera.x_x.module.impl.OldAnimationsModule;
import zenvera.x_x.module.impl.OptifineModule;
import zenvera.x_x.module.impl.ParticlesModule;
import zenvera.x_x.module.impl.ScoreboardModule;
import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.module.impl.StaticItemsModule;
import zenvera.x_x.module.impl.SwingFixModule;
import zenvera.x_x.module.impl.SwingSpeedModule;
import zenvera.x_x.module.impl.TabPingModule;
import zenvera.x_x.module.impl.TimeChangerModule;
import zenvera.x_x.module.impl.TotemDisplayModule;
import zenvera.x_x.module.impl.ViewmodelChangerModule;
import zenvera.x_x.util.CustomItemTextures;
import zenvera.x_x.util.CustomSkins;
import zenvera.x_x.util.KeybindHandler;
import zenvera.x_x.util.KillEffectsUtil;
import zenvera.x_x.util.OptifineCITRuntime;
import zenvera.x_x.util.XxResourcePack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

@Environment(EnvType.CLIENT)
public class XxClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register modules
        new ClickGuiModule();
        new SwingFixModule();
        new StaticItemsModule();
        new OldAnimationsModule();
        new SwingSpeedModule();
        new NameTweaksModule();
        new TabPingModule();
        new NameOptimizerModule();
        new NickHiderModule();
        new SkinChangerModule();
        new NoFireModule();
        new HitColorModule();
        new HitBoxesModule();
        new ChatToggleModule();
        new CrosshairModule();
        new EffectIconsModule();
        new TimeChangerModule();
        new FullBrightModule();
        new FogColourModule();
        new BlockOverlayModule();
        new NoDeathAnimationModule();
        new FakePlayerModule();
        new NoBlurModule();
        new OptifineModule();
        new CustomSkyModule();
        new CustomElyModule();
        new ItemSwitchModule();
        new DropSettingsModule();
        new ScoreboardModule();
        new AnnouncementsModule();
        new HandTransformModule();
        new ViewmodelChangerModule();
        new ParticlesModule();
        new KillEffectsModule();
        new TotemDisplayModule();
        new ArmorHudModule();
        new ArmorChangerModule();

        // Loading has to follow module construction, since entries for modules not yet built are
        // skipped; it also runs before CLIENT_STARTED, so the startup hooks below see the restored
        // enabled states.
        ConfigManager.load();
        CustomItemTextures.ensureFolderExists();
        CustomSkins.ensureFolderExists();
        XxResourcePack.ensurePackExists();

        // The listener is registered for the resource type class_3264.field_14188 and runs on
        // every resource reload, not just the first one.
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
            new SimpleSynchronousResourceReloadListener() {
                @Override
                public class_2960 getFabricId() {
                    // Fabric uses this identifier to tell this listener apart from other reload
                    // listeners.
                    return new class_2960("x_x", "optifine_cit_compile");
                }

                @Override
                public void method_14491(class_3300 manager) {
                    // When the Optifine module's runtime is off, the reload leaves armor layers
                    // untouched.
                    if (!OptifineModule.isRuntimeEnabled()) {
                        return;
                    }
                    // Any exception here is swallowed, so a failure while enriching armor layers
                    // cannot abort the rest of the resource reload.
                    try {
                        OptifineCITRuntime.enrichArmorLayersFromResourceManager(manager);
                    } catch (Exception ignored) {
                    }
                }
            }
        );

        // applyStartupHooks skips the skin changer, so it is handled here: its applied-pack state
        // is invalidated first, so the override is applied again even if the module believes it
        // already was.
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            ConfigManager.applyStartupHooks();
            SkinChangerModule skinChanger = SkinChangerModule.get();
            if (skinChanger != null && skinChanger.isEnabled()) {
                skinChanger.invalidateAppliedSkinPackState();
                skinChanger.applySkinOverride();
            }
            // Item switch resources are synced whether or not that module is enabled; the method
            // name suggests it decides for itself whether work is needed.
            ItemSwitchModule itemSwitch = ItemSwitchModule.get();
            if (itemSwitch != null) {
                itemSwitch.syncItemSwitchResourcesIfNeeded();
            }
        });

        // One handler instance is created and reused on every tick, so any state it keeps carries
        // over between ticks.
        KeybindHandler keybindHandler = new KeybindHandler();
        // At the start of each client tick, exactly one of the two kill-effect tick paths runs,
        // depending on whether the module exists and is enabled, and keybinds are polled
        // afterwards.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            KillEffectsModule killEffects = KillEffectsModule.get();
            if (killEffects != null && killEffects.isEnabled()) {
                KillEffectsModule.tick();
            } else {
                KillEffectsUtil.tickWhenIdle();
            }
            keybindHandler.onTick();
        });

        // Runs on every HUD frame; the armor HUD is rendered whenever the module instance exists,
        // regardless of its enabled flag at this level.
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            ArmorHudModule armorHud = ArmorHudModule.get();
            if (armorHud != null) {
                armorHud.render(context);
            }
        });

        // The GUI is disabled before the save; serializeModule writes ClickGui as disabled either
        // way, so the file never records it as enabled.
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            ClickGuiModule gui = ClickGuiModule.get();
            if (gui != null && gui.isEnabled()) {
                gui.disable();
            }
            ConfigManager.save();
        });
    }
}
