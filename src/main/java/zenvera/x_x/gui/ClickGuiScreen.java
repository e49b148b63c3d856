/*
 * Draws and drives an in-game settings window: a draggable, resizable main window with category
 * tabs and a scrollable module list, plus a floating settings panel for the selected module.
 * Static fields keep the window bounds, list scroll, active tab and the selected module's name
 * across instances, so reopening restores the layout. Generic settings are laid out in rows of
 * fixed height, and rendering, clicking, scrolling and colour dragging each repeat the same walk
 * over visible settings to find a row. Five module types are handed to their own panel objects
 * instead, which may also take over the whole main window. Each edit made in this class marks the
 * configuration dirty, and it is saved on close only if dirty. Rounded shapes come from 64-pixel
 * textures built once with AWT, then stretched nine-slice style and tinted.
 */
package zenvera.x_x.gui;

import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.Category;
import zenvera.x_x.module.ModuleManager;
import zenvera.x_x.module.impl.ArmorChangerModule;
import zenvera.x_x.module.impl.CustomSkyModule;
import zenvera.x_x.module.impl.DropSettingsModule;
import zenvera.x_x.module.impl.ItemSwitchModule;
import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.KeybindSetting;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.module.setting.Setting;
import zenvera.x_x.module.setting.StringSetting;
import zenvera.x_x.util.KeyHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_757;

public final class ClickGuiScreen extends class_437 {
    /**
     * Default window rectangle, used whenever no bounds have been saved yet.
     */
    private static final int DEFAULT_X = 12;
    private static final int DEFAULT_Y = 24;
    private static final int DEFAULT_WIDTH = 230;
    private static final int DEFAULT_HEIGHT = 190;
    /**
     * Bounds of the last window, shared by all instances; -1 means nothing has been recorded,
     * which makes setup fall back to the default size and a centred position. saveInstanceBounds
     * copies the live fields here after each move, resize, setup and close.
     */
    private static int instanceWindowX = -1, instanceWindowY = -1, instanceWindowWidth = -1, instanceWindowHeight = -1;
    /**
     * List scroll offset in pixels, static so it survives reopening; render bounds it to
     * 0..maxScroll each frame, so a stale value from a longer list cannot leave the list blank.
     */
    private static double moduleScroll = 0;
    /**
     * Name of the module whose panel was open, kept across instances; setup looks it up by name
     * among the loaded modules, so a module that is no longer listed simply leaves no panel open.
     */
    private static String instanceSelectedModuleName = null;

    /**
     * Set only once the user drags the settings panel; while null, panelX and panelY place the
     * panel centred above the main window, so it follows window moves. Opening or closing a panel
     * resets both to null.
     */
    private Integer customPanelX = null;
    private Integer customPanelY = null;
    private boolean draggingPanel = false;
    /**
     * Offset of the grab point from the panel's corner, so a drag keeps the same point under the
     * cursor instead of snapping the corner to it.
     */
    private int panelDragOffsetX = 0;
    private int panelDragOffsetY = 0;

    /**
     * Panel placement: PANEL_GAP separates the panel bottom from the window top, PANEL_WIDTH is
     * the generic panel width (specialised panels use 200), and PANEL_HEADER is where the first
     * setting row starts, just below the title separator drawn at 24.
     */
    private static final int PANEL_GAP = 6;
    private static final int PANEL_WIDTH = 150;
    private static final int PANEL_HEADER = 30;

    /**
     * Colour row layout from the top: 12 label, 45 saturation/brightness square, 3 gap, 8 hue
     * strip, 3 gap, 10 alpha strip, 81 in all; COLOR_ROW_HEIGHT of 86 leaves 5 pixels before the
     * next row. Rendering, hit testing and colorRowTop all read these constants, so changing one
     * moves every part together.
     */
    private static final int COLOR_LABEL_H = 12;
    private static final int COLOR_SV_H = 45;
    private static final int COLOR_HUE_H = 8;
    private static final int COLOR_ALPHA_H = 10;
    private static final int COLOR_GAP = 3;
    private static final int COLOR_ROW_HEIGHT = 86;

    /**
     * All colours are ARGB with a full alpha byte; drawRoundedRect splits them into shader tint
     * channels, so the alpha byte matters there.
     */
    private static final int ACCENT = 0xFFF0A7B8;
    private static final int WINDOW_BG = 0xFF0E0E10;
    private static final int WINDOW_BORDER = 0xFF2C2C30;
    private static final int SEPARATOR = 0xFF2A2A2E;
    private static final int TEXT_ACTIVE = 0xFFE1E1E6;
    private static final int TEXT_INACTIVE = 0xFF8E8E93;
    private static final int TEXT_HOVER = 0xFFFFFFFF;
    private static final int TAB_HOVER = 0xFFCCCCCC;

    /**
     * Modules shown in the list, refilled on each setup from ModuleManager without ClickGuiModule
     * instances; every render and hit-test walk goes through this list in the same order, which is
     * what keeps rows and clicks aligned.
     */
    private final List<zenvera.x_x.module.Module> modules = new ArrayList<>();
    private zenvera.x_x.module.Module selectedModule = null;
    /**
     * Non-null while the keybind row waits for input; the next key or mouse press is consumed and
     * written to that setting's module.
     */
    private KeybindSetting bindingKeybind = null;
    /**
     * String setting receiving typed characters; cleared by the ending keys, by any mouse press
     * unless a specialised panel's search is active, and by closing.
     */
    private StringSetting editingString = null;
    /**
     * Slider being held; render recomputes its value from the mouse x on each frame while set, and
     * a left release clears it.
     */
    private NumberSetting draggingSlider = null;
    private int sliderDragLastMouseX = -1;
    private ColorSetting draggingColor = null;
    /**
     * Which part of draggingColor is held: 0 none, 1 saturation/brightness square, 2 hue strip, 3
     * alpha strip.
     */
    private int colorDragPart = 0;
    /**
     * Main window drag by its top 20-pixel strip; the offsets store the grab point relative to
     * windowX and windowY.
     */
    private boolean draggingWindow = false;
    private int dragOffsetX = 0, dragOffsetY = 0;

    /**
     * Live window rectangle; setup overwrites these from the static copies or the defaults before
     * the first frame.
     */
    private int windowX = DEFAULT_X, windowY = DEFAULT_Y, windowWidth = DEFAULT_WIDTH, windowHeight = DEFAULT_HEIGHT;
    /**
     * Set by a left press on the 10x10 grip in the bottom-right corner; drag events then size the
     * window from its fixed top-left corner.
     */
    private boolean isResizing = false;
    /**
     * Index into CATEGORIES of the visible tab, compared with each module's category ordinal;
     * static, so the tab persists across reopenings.
     */
    private static int activeCategory = 0;
    private static final Category[] CATEGORIES = Category.values();

    /**
     * One panel object per specialised module type, reused across selections; openSettingsPanel
     * and closeSettingsPanel call their onOpen and onClose, and every input handler offers events
     * to them before the generic code runs.
     */
    private final ItemSwitchPanel itemSwitchPanel = new ItemSwitchPanel();
    private final DropSettingsPanel dropSettingsPanel = new DropSettingsPanel();
    private final SkinChangerPanel skinChangerPanel = new SkinChangerPanel();
    private final CustomSkyPanel customSkyPanel = new CustomSkyPanel();
    private final ArmorChangerPanel armorChangerPanel = new ArmorChangerPanel();

    /**
     * Height of a tab's click and hover area, starting 2 pixels above the label; render and the
     * press handler both use it, so the highlight and the hit area match.
     */
    private static final int TAB_HITBOX_HEIGHT = 18;

    public ClickGuiScreen() {
        super(class_2561.method_43473());
    }

    /**
     * Texture ids created lazily by initTextures and shared by all instances; bgTextureId doubles
     * as the marker that all three exist.
     */
    private static class_2960 bgTextureId = null;
    private static class_2960 borderTextureId = null;
    private static class_2960 gripTextureId = null;

    /**
     * Builds the three textures on first use only; both rounded-shape helpers and render call it
     * before drawing, so no draw runs with a null id.
     */
    private static void initTextures() {
        if (bgTextureId != null) return;
        bgTextureId = registerRoundedTexture(true);
        borderTextureId = registerRoundedTexture(false);
        gripTextureId = registerGripTexture();
    }

    /**
     * Draws a white 64-pixel rounded square with corner arcs of 20 (radius 10), filled or as a
     * one-pixel outline, and uploads it. Keeping it white lets drawRoundedRect tint it to any
     * colour through the shader colour.
     */
    private static class_2960 registerRoundedTexture(boolean fill) {
        int size = 64; int r = 10;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g2d = img.createGraphics();
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_RENDERING, java.awt.RenderingHints.VALUE_RENDER_QUALITY);
        // The Clear composite makes every pixel fully transparent first, so only the shape carries
        // alpha; the composite is then switched back to normal drawing.
        g2d.setComposite(java.awt.AlphaComposite.Clear); g2d.fillRect(0, 0, size, size);
        g2d.setComposite(java.awt.AlphaComposite.SrcOver); g2d.setColor(java.awt.Color.WHITE);
        if (fill) g2d.fillRoundRect(0, 0, size, size, r * 2, r * 2);
        else { g2d.setStroke(new java.awt.BasicStroke(1.0f)); g2d.drawRoundRect(0, 0, size - 1, size - 1, r * 2, r * 2); }
        g2d.dispose(); return uploadTexture(img, size, "dynamic_round_" + (fill ? "fill" : "border"));
    }

    /**
     * Builds the resize grip: a 20-pixel right triangle in the bottom-right corner, clipped to the
     * same rounded outline as the window so its corner matches. Its colour has the RGB of ACCENT
     * (0xF0, 0xA7, 0xB8 are 240, 167, 184) at alpha 80, and render samples only the 20x20 corner
     * region starting at u and v 44.
     */
    private static class_2960 registerGripTexture() {
        int size = 64; int r = 10;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g2d = img.createGraphics();
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_RENDERING, java.awt.RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setComposite(java.awt.AlphaComposite.Clear); g2d.fillRect(0, 0, size, size);
        g2d.setComposite(java.awt.AlphaComposite.SrcOver);
        g2d.setClip(new java.awt.geom.RoundRectangle2D.Double(0, 0, size, size, r * 2, r * 2));
        g2d.setColor(new java.awt.Color(240, 167, 184, 80));
        int gripSize = 20;
        int[] xPoints = {size - gripSize, size, size}; int[] yPoints = {size, size - gripSize, size};
        g2d.fillPolygon(xPoints, yPoints, 3); g2d.dispose(); return uploadTexture(img, size, "dynamic_round_grip");
    }

    /**
     * Copies the AWT image pixel by pixel into a class_1011 with channels reordered, wraps it in
     * class_1043 and registers it under the x_x namespace with the given name, returning the id
     * used for drawing. Example: AWT 0x80F0A7B8 is stored as 0x80B8A7F0.
     */
    private static class_2960 uploadTexture(java.awt.image.BufferedImage img, int size, String name) {
        class_1011 nativeImage = new class_1011(size, size, true);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // Native image expects ABGR, AWT gives ARGB
                int argb = img.getRGB(x, y); int a = (argb >> 24) & 0xff; int r = (argb >> 16) & 0xff; int g = (argb >> 8) & 0xff; int b = argb & 0xff;
                int abgr = (a << 24) | (b << 16) | (g << 8) | r; nativeImage.method_4305(x, y, abgr);
            }
        }
        class_1043 texture = new class_1043(nativeImage); class_2960 id = new class_2960("x_x", name);
        class_310.method_1551().method_1531().method_4616(id, texture); return id;
    }

    /**
     * Default on-screen corner radius of 5, drawn from the texture's 10-texel corners, so corners
     * appear at half the texture's scale.
     */
    private void drawRoundedRect(class_332 context, float x, float y, float w, float h, int color) { drawRoundedRect(context, x, y, w, h, 5, color); }
    /**
     * Tints the white fill texture: the colour's four bytes become the shader colour, so
     * 0xFF0E0E10 draws near-black at full opacity and a lower alpha byte draws translucent. Tint
     * and blending are reset afterwards so later draws are not tinted.
     */
    private void drawRoundedRect(class_332 context, float x, float y, float w, float h, int radius, int color) {
        initTextures();
        float a = ((color >> 24) & 255) / 255f; float red = ((color >> 16) & 255) / 255f; float green = ((color >> 8) & 255) / 255f; float blue = (color & 255) / 255f;
        com.mojang.blaze3d.systems.RenderSystem.enableBlend(); com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(red, green, blue, a);
        drawNineSlice(context, bgTextureId, (int)x, (int)y, (int)w, (int)h, radius, 64);
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1f, 1f, 1f, 1f); com.mojang.blaze3d.systems.RenderSystem.disableBlend();
    }

    private void drawRoundedBorder(class_332 context, float x, float y, float w, float h, int color) { drawRoundedBorder(context, x, y, w, h, 5, color); }
    /**
     * Same as drawRoundedRect but with the outline texture, so the border goes through the same
     * nine-slice scaling as the fill and lines up with it at equal radius.
     */
    private void drawRoundedBorder(class_332 context, float x, float y, float w, float h, int radius, int color) {
        initTextures();
        float a = ((color >> 24) & 255) / 255f; float red = ((color >> 16) & 255) / 255f; float green = ((color >> 8) & 255) / 255f; float blue = (color & 255) / 255f;
        com.mojang.blaze3d.systems.RenderSystem.enableBlend(); com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(red, green, blue, a);
        drawNineSlice(context, borderTextureId, (int)x, (int)y, (int)w, (int)h, radius, 64);
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1f, 1f, 1f, 1f); com.mojang.blaze3d.systems.RenderSystem.disableBlend();
    }

    /**
     * Nine-slice draw: the 64-texel source is cut 10 texels (tr) from each edge into 10x10
     * corners, 44-texel edges (tc) and a 44x44 centre; destination corners are r by r and edges
     * and centre stretch to fill. Example: 230x190 at r 5 gives 5x5 corners, a 220x5 top edge and
     * a 220x180 centre, so the rounding keeps its size however the window is resized.
     */
    private void drawNineSlice(class_332 context, class_2960 texture, int x, int y, int w, int h, int r, int texSize) {
        int tr = 10; int tc = texSize - tr * 2; int wc = w - r * 2; int hc = h - r * 2;
        // Shader for the textured quads below; the tint colour has already been set by the caller.
        com.mojang.blaze3d.systems.RenderSystem.setShader(class_757::method_34542);
        drawTexturedQuad(context, texture, x, y, r, r, 0, 0, tr, tr, texSize);
        drawTexturedQuad(context, texture, x + w - r, y, r, r, texSize - tr, 0, tr, tr, texSize);
        drawTexturedQuad(context, texture, x, y + h - r, r, r, 0, texSize - tr, tr, tr, texSize);
        drawTexturedQuad(context, texture, x + w - r, y + h - r, r, r, texSize - tr, texSize - tr, tr, tr, texSize);
        drawTexturedQuad(context, texture, x + r, y, wc, r, tr, 0, tc, tr, texSize);
        drawTexturedQuad(context, texture, x + r, y + h - r, wc, r, tr, texSize - tr, tc, tr, texSize);
        drawTexturedQuad(context, texture, x, y + r, r, hc, 0, tr, tr, tc, texSize);
        drawTexturedQuad(context, texture, x + w - r, y + r, r, hc, texSize - tr, tr, tr, tc, texSize);
        drawTexturedQuad(context, texture, x + r, y + r, wc, hc, tr, tr, tc, tc, texSize);
    }

    /**
     * Passes textureSize as both texture dimensions; each texture built here is square.
     */
    private void drawTexturedQuad(class_332 context, class_2960 texture, int x, int y, int width, int height, int u, int v, int uWidth, int vHeight, int textureSize) {
        context.method_25293(texture, x, y, width, height, u, v, uWidth, vHeight, textureSize, textureSize);
    }

    /**
     * 8-pixel checkbox from nested rounded rects: the outer one in the border colour, a 6-pixel
     * body one pixel in, and when checked a 4-pixel WINDOW_BG square that leaves an accent ring.
     * Hover only changes the look of an unchecked box.
     */
    private void drawCheckbox(class_332 context, int x, int y, boolean checked, boolean hovered) {
        int size = 8; int radius = 2; int bg = checked ? ACCENT : (hovered ? 0xFF28282C : 0xFF18181A); int border = checked ? ACCENT : (hovered ? 0xFF5C5C60 : 0xFF3C3C40);
        drawRoundedRect(context, x, y, size, size, radius, border); drawRoundedRect(context, x + 1, y + 1, size - 2, size - 2, Math.max(1, radius - 1), bg);
        if (checked) drawRoundedRect(context, x + 2, y + 2, size - 4, size - 4, 1, WINDOW_BG);
    }

    /**
     * Setup: reloads the module list, takes the size from the static copy or the defaults, then
     * restores the saved position or centres the window if none was saved. Example: a 230x190
     * window with extents field_22789 480 and field_22790 270 is centred at (125, 40). The saved
     * selection is reopened only if that module is on the active tab and still has panel content.
     */
    @Override
    protected void method_25426() {
        super.method_25426(); initModules();
        if (instanceWindowWidth > 0 && instanceWindowHeight > 0) { windowWidth = instanceWindowWidth; windowHeight = instanceWindowHeight; } 
        else { windowWidth = DEFAULT_WIDTH; windowHeight = DEFAULT_HEIGHT; }
        if (instanceWindowX >= 0 && instanceWindowY >= 0) {
            // The saved position is bounded between 0 and the extent minus the window size, so a
            // window saved on a larger screen comes back fully visible; Math.max keeps the upper
            // bound from going negative when the window is larger than the extent.
            windowX = class_3532.method_15340(instanceWindowX, 0, Math.max(0, this.field_22789 - windowWidth)); windowY = class_3532.method_15340(instanceWindowY, 0, Math.max(0, this.field_22790 - windowHeight));
        } else {
            int contentHeight = windowHeight == -1 ? computeHeight() : windowHeight; windowX = Math.max(0, (this.field_22789 - windowWidth) / 2); windowY = Math.max(0, (this.field_22790 - contentHeight) / 2);
        }
        // Written back at once so the static copy reflects any correction made here even if the
        // window is never moved.
        saveInstanceBounds();
        if (instanceSelectedModuleName != null) {
            for (zenvera.x_x.module.Module m : modules) {
                if (m.getName().equals(instanceSelectedModuleName)) {
                    // A module now on another tab or without visible settings is not reopened, and
                    // its name is cleared rather than kept for a later session.
                    if (m.getCategory().ordinal() == activeCategory && hasPanelContent(m)) openSettingsPanel(m);
                    else instanceSelectedModuleName = null;
                    break;
                }
            }
        }
    }

    /**
     * Called after moves and resizes, on setup and on close, so the next instance always sees the
     * latest rectangle.
     */
    private void saveInstanceBounds() { instanceWindowX = windowX; instanceWindowY = windowY; instanceWindowWidth = windowWidth; instanceWindowHeight = windowHeight; }

    /**
     * Instances of ClickGuiModule are skipped, so they never appear in the list.
     */
    private void initModules() { modules.clear(); for (zenvera.x_x.module.Module module : ModuleManager.INSTANCE.getModules()) { if (module instanceof ClickGuiModule) continue; modules.add(module); } }
    @Override public boolean method_25421() { return false; }
    /**
     * Ending path: saves bounds, remembers the selected module's name, closes the panel so
     * specialised panels get onClose, then saves the configuration if an edit marked it dirty. If
     * a ClickGuiModule exists and is enabled it is disabled instead of calling the superclass
     * method here.
     */
    @Override
    public void method_25419() {
        saveInstanceBounds();
        // Read before closeSettingsPanel, which nulls both selectedModule and
        // instanceSelectedModuleName; putting the name back afterwards is what lets the next
        // instance reopen the same panel.
        String selectedName = selectedModule != null ? selectedModule.getName() : null;
        closeSettingsPanel(); instanceSelectedModuleName = selectedName; ConfigManager.saveIfDirty(); ClickGuiModule module = ClickGuiModule.get(); if (module != null && module.isEnabled()) module.disable(); else super.method_25419();
    }
    /**
     * Every setting change in this class goes through here, so the save on close writes only when
     * something actually changed.
     */
    private static void markSettingsEdited() { ConfigManager.markDirty(); }
    /**
     * Left empty, so the call at the start of rendering paints nothing behind the window.
     */
    @Override public void method_25420(class_332 context) {}
    private class_2561 styled(String text) { return class_2561.method_43470(text); }

    /**
     * Per-frame drawing in a fixed order: background, grip, border, then either a specialised
     * module's full-window page, returning early so tabs, list and panel are skipped, or the
     * header, tabs, module list with scrollbar and finally the settings panel on top.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context); int height = windowHeight == -1 ? computeHeight() : windowHeight; boolean customMainPage = customPanelOccupiesMain();
        drawRoundedRect(context, windowX, windowY, windowWidth, height, WINDOW_BG);
        initTextures(); int rx = windowX + windowWidth; int ry = windowY + height;
        com.mojang.blaze3d.systems.RenderSystem.enableBlend(); com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc(); com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1f,1f,1f,1f);
        com.mojang.blaze3d.systems.RenderSystem.setShader(class_757::method_34542);
        // Draws the grip texture's 20x20 corner (u and v from 44 to 64) into the 10x10 square
        // inside the window's bottom-right corner, the same square the press handler tests to
        // start resizing.
        drawTexturedQuad(context, gripTextureId, rx - 10, ry - 10, 10, 10, 44, 44, 20, 20, 64);
        com.mojang.blaze3d.systems.RenderSystem.disableBlend(); drawRoundedBorder(context, windowX, windowY, windowWidth, height, WINDOW_BORDER);
        // At most one of these matches, since each needs customMainPage and selectedModule of that
        // type; that panel then draws the whole window contents itself.
        if (customMainPage && selectedModule instanceof ItemSwitchModule itemSwitch) { itemSwitchPanel.renderMainWindow(context, this.field_22793, itemSwitch, windowX, windowY, windowWidth, height, mouseX, mouseY, TEXT_ACTIVE, TEXT_INACTIVE, SEPARATOR); return; }
        if (customMainPage && selectedModule instanceof DropSettingsModule dropSettings) { dropSettingsPanel.renderMainWindow(context, this.field_22793, dropSettings, windowX, windowY, windowWidth, height, mouseX, mouseY, TEXT_ACTIVE, TEXT_INACTIVE, SEPARATOR); return; }
        if (customMainPage && selectedModule instanceof SkinChangerModule skinChanger) { skinChangerPanel.renderMainWindow(context, this.field_22793, skinChanger, windowX, windowY, windowWidth, height, mouseX, mouseY, TEXT_ACTIVE, TEXT_INACTIVE, SEPARATOR, ACCENT); return; }
        if (customMainPage && selectedModule instanceof CustomSkyModule customSky) { customSkyPanel.renderMainWindow(context, this.field_22793, customSky, windowX, windowY, windowWidth, height, mouseX, mouseY, TEXT_ACTIVE, TEXT_INACTIVE, SEPARATOR, ACCENT); return; }
        if (customMainPage && selectedModule instanceof ArmorChangerModule armorChanger) { armorChangerPanel.renderMainWindow(context, this.field_22793, armorChanger, windowX, windowY, windowWidth, height, mouseX, mouseY, TEXT_ACTIVE, TEXT_INACTIVE, SEPARATOR); return; }
        class_2561 headerText = styled("x_x"); int headerWidth = this.field_22793.method_27525(headerText); context.method_51439(this.field_22793, headerText, windowX + (windowWidth - headerWidth) / 2, windowY + 10, TEXT_ACTIVE, false);
        // Tabs are centred as a group: the total is each label width plus 15 between neighbours.
        // Example: labels 30, 40 and 50 wide total 150, so in a 230 window the first tab starts 40
        // pixels in. The press handler repeats this arithmetic, so both must change together.
        int tabY = windowY + 24; int totalWidth = 0; int spacing = 15;
        for (int i = 0; i < CATEGORIES.length; i++) { totalWidth += this.field_22793.method_27525(styled(CATEGORIES[i].getDisplayName())); if (i < CATEGORIES.length - 1) totalWidth += spacing; }
        int startX = windowX + (windowWidth - totalWidth) / 2; int currentX = startX;
        for (int i = 0; i < CATEGORIES.length; i++) {
            String label = CATEGORIES[i].getDisplayName(); class_2561 styledCat = styled(label); int catWidth = this.field_22793.method_27525(styledCat);
            // The hit area reaches 2 pixels past each side of the label and starts 2 pixels above
            // it.
            boolean isActive = activeCategory == i; int textColor = isActive ? TEXT_ACTIVE : TEXT_INACTIVE; boolean isHovered = isInBounds(mouseX, mouseY, currentX - 2, tabY - 2, catWidth + 4, TAB_HITBOX_HEIGHT);
            if (isHovered && !isActive) textColor = TAB_HOVER;
            context.method_51439(this.field_22793, styledCat, currentX, tabY, textColor, false);
            // The active tab gets a one-pixel accent underline 10 pixels below the label, 2 pixels
            // wider on each side.
            if (isActive) { int lineY = tabY + 10; context.method_25294(currentX - 2, lineY, currentX + catWidth + 2, lineY + 1, ACCENT); }
            currentX += catWidth + spacing;
        }
        context.method_25294(windowX + 10, windowY + 39, windowX + windowWidth - 10, windowY + 40, SEPARATOR);
        // The list band runs from 42 below the window top to 4 above its bottom; a window 46 or
        // shorter collapses it, and Math.max keeps its height at least 1.
        int contentTop = windowY + 42; int contentBottom = height > 46 ? windowY + height - 4 : contentTop; int contentHeight = Math.max(1, contentBottom - contentTop);
        int categoryModuleCount = 0; for (zenvera.x_x.module.Module module : modules) { if (module.getCategory().ordinal() == activeCategory) categoryModuleCount++; }
        // Each row is 22 pixels (20 clickable plus 2 spacing) and the list starts 4 below
        // contentTop. Example: 10 modules give 220; a 190-tall window has a 144 band, so maxScroll
        // is 76.
        int totalModuleListHeight = categoryModuleCount * 22; int maxScroll = Math.max(0, totalModuleListHeight - contentHeight);
        // Bounded each frame because the limit changes with the tab and the window height, so a
        // resize or tab switch cannot leave the list scrolled past its end.
        moduleScroll = class_3532.method_15350(moduleScroll, 0, maxScroll);
        context.method_44379(windowX + 1, contentTop, windowX + windowWidth - 1, contentBottom);
        int y = contentTop + 4 - (int) moduleScroll;
        for (zenvera.x_x.module.Module module : modules) {
            if (module.getCategory().ordinal() != activeCategory) continue;
            // Rows wholly above or below the band are not drawn, but y still advances so later
            // rows keep their positions.
            if (y + 20 >= contentTop && y <= contentBottom) {
                // Hover also requires the pointer inside the band, so a row half scrolled out does
                // not react through its hidden part.
                boolean hovered = isInBounds(mouseX, mouseY, windowX + 10, y, windowWidth - 20, 20) && isInBounds(mouseX, mouseY, windowX + 1, contentTop, windowWidth - 2, contentHeight);
                boolean checked = module.isEnabled(); boolean isSelected = module == selectedModule;
                drawCheckbox(context, windowX + 15, y + 6, checked, hovered);
                // Hover or selection overrides the enabled/disabled text colour with white.
                int textColor = checked ? TEXT_ACTIVE : TEXT_INACTIVE; if (hovered || isSelected) textColor = TEXT_HOVER;
                context.method_51439(this.field_22793, styled(module.getName()), windowX + 30, y + 6, textColor, false);
                // A 2-pixel accent bar at the row's left edge marks the module whose panel is
                // open.
                if (isSelected) context.method_25294(windowX + 10, y + 3, windowX + 12, y + 17, ACCENT);
            }
            y += 22;
        }
        context.method_44380();
        // Shown only when the list overflows. Thumb height is the visible fraction of the band, at
        // least 10, and its offset is proportional to moduleScroll over maxScroll. Example: band
        // 144 and list 220 give a 94 thumb; at scroll 38 it sits 25 below contentTop.
        if (maxScroll > 0) {
            int scrollbarX = windowX + windowWidth - 5; int scrollbarWidth = 2; float ratio = (float) contentHeight / totalModuleListHeight;
            int thumbHeight = Math.max(10, (int) (contentHeight * ratio)); int thumbY = contentTop + (int) ((contentHeight - thumbHeight) * (moduleScroll / maxScroll));
            context.method_25294(scrollbarX, contentTop, scrollbarX + scrollbarWidth, contentBottom, 0x30FFFFFF); context.method_25294(scrollbarX, thumbY, scrollbarX + scrollbarWidth, thumbY + thumbHeight, ACCENT);
        }
        renderSettingsPanel(context, mouseX, mouseY);
    }

    /**
     * Draws the floating panel: frame, centred title and separator, then a specialised panel's
     * body or the generic rows. Row heights here (18 for boolean, mode, keybind and string, 22 for
     * number, 86 for colour) must match settingRowHeight, handlePanelClick, colorRowTop and
     * handleSettingsPanelScroll, which find rows by repeating this walk.
     */
    private void renderSettingsPanel(class_332 context, int mouseX, int mouseY) {
        if (!isPanelVisible()) return; int panelX = panelX(); int panelY = panelY(); int pw = panelWidth(); int panelHeight = computePanelHeight(selectedModule);
        drawRoundedRect(context, panelX, panelY, pw, panelHeight, WINDOW_BG); drawRoundedBorder(context, panelX, panelY, pw, panelHeight, WINDOW_BORDER);
        class_2561 title = styled(selectedModule.getName()); int titleWidth = this.field_22793.method_27525(title);
        context.method_51439(this.field_22793, title, panelX + (pw - titleWidth) / 2, panelY + 10, TEXT_ACTIVE, false);
        context.method_25294(panelX + 10, panelY + 24, panelX + pw - 10, panelY + 25, SEPARATOR);
        if (selectedModule instanceof ItemSwitchModule itemSwitch) { itemSwitchPanel.render(context, this.field_22793, itemSwitch, panelX, panelY, panelHeight, mouseX, mouseY, TEXT_ACTIVE, TEXT_INACTIVE, SEPARATOR, ACCENT); return; }
        if (selectedModule instanceof DropSettingsModule dropSettings) { dropSettingsPanel.render(context, this.field_22793, dropSettings, panelX, panelY, panelHeight, mouseX, mouseY, TEXT_ACTIVE, TEXT_INACTIVE, SEPARATOR, ACCENT); return; }
        if (selectedModule instanceof SkinChangerModule skinChanger) { skinChangerPanel.render(context, this.field_22793, skinChanger, panelX, panelY, panelHeight, mouseX, mouseY, TEXT_ACTIVE, TEXT_INACTIVE, SEPARATOR, ACCENT); return; }
        if (selectedModule instanceof CustomSkyModule customSky) { customSkyPanel.render(context, this.field_22793, customSky, panelX, panelY, panelHeight, mouseX, mouseY, TEXT_ACTIVE, TEXT_INACTIVE, SEPARATOR, ACCENT); return; }
        if (selectedModule instanceof ArmorChangerModule armorChanger) { armorChangerPanel.render(context, this.field_22793, armorChanger, panelX, panelY, panelHeight, mouseX, mouseY, TEXT_ACTIVE, TEXT_INACTIVE, SEPARATOR, ACCENT); return; }
        int trackX = panelX + 10; int trackWidth = pw - 20; int y = panelY + PANEL_HEADER;
        for (Setting setting : selectedModule.getSettings()) {
            // Null and hidden settings take no space, the same skip every other walk applies.
            if (setting == null || !setting.isVisible()) continue;
            if (setting instanceof BooleanSetting bool) {
                boolean paramHover = isInBounds(mouseX, mouseY, panelX + 6, y, pw - 12, 18); drawCheckbox(context, panelX + 10, y + 4, bool.getValue(), paramHover);
                int col = paramHover ? TEXT_ACTIVE : TEXT_INACTIVE; context.method_51439(this.field_22793, styled(bool.getName()), panelX + 23, y + 4, col, false); y += 18;
            } else if (setting instanceof NumberSetting number) {
                // While this slider is held its value is recomputed here from the mouse x each
                // frame; the drag handler only moves windows and panels, so this is what makes the
                // slider follow the pointer.
                if (draggingSlider == number) updateSliderDrag(number, mouseX, trackX, trackWidth);
                context.method_25294(trackX, y + 13, trackX + trackWidth, y + 15, SEPARATOR);
                // The fill fraction is bounded to 0..1 so a value outside min..max cannot draw
                // past the track. Example: 7.5 on 0..10 fills 75%, 97 of 130 pixels.
                double pct = (number.getValue() - number.getMin()) / (number.getMax() - number.getMin()); pct = class_3532.method_15350(pct, 0, 1);
                int fillWidth = (int) (trackWidth * pct); context.method_25294(trackX, y + 13, trackX + fillWidth, y + 15, ACCENT);
                // Decimals 0 prints a whole number; otherwise, for example, 2 builds the pattern
                // %.2f, so 0.5 shows as 0.50.
                String valStr = number.getDecimals() == 0 ? String.format("%.0f", number.getValue()) : String.format("%." + number.getDecimals() + "f", number.getValue());
                context.method_51439(this.field_22793, styled(number.getName() + ": " + valStr), panelX + 10, y + 2, TEXT_INACTIVE, false); y += 22;
            } else if (setting instanceof ModeSetting mode) {
                boolean paramHover = isInBounds(mouseX, mouseY, panelX + 6, y, pw - 12, 18); int col = paramHover ? TEXT_ACTIVE : TEXT_INACTIVE;
                context.method_51439(this.field_22793, styled(mode.getName() + ": " + mode.getMode()), panelX + 10, y + 4, col, false); y += 18;
            } else if (setting instanceof KeybindSetting keybind) {
                boolean paramHover = isInBounds(mouseX, mouseY, panelX + 6, y, pw - 12, 18);
                // Shows ... while waiting for input; the key shown is the owning module's key, so
                // each keybind setting of one module shows the same value.
                String keyStr = bindingKeybind == keybind ? "..." : KeyHelper.getKeyName(keybind.getModule().getKey());
                int col = paramHover ? TEXT_ACTIVE : TEXT_INACTIVE; context.method_51439(this.field_22793, styled("Key: " + keyStr), panelX + 10, y + 4, col, false); y += 18;
            } else if (setting instanceof StringSetting string) {
                boolean paramHover = isInBounds(mouseX, mouseY, panelX + 6, y, pw - 12, 18); boolean editing = editingString == string;
                int col = (paramHover || editing) ? TEXT_ACTIVE : TEXT_INACTIVE; String shown = string.getValue();
                // An empty value shows ... only when not editing; while editing, an underscore
                // stands for the cursor at the end.
                if (shown.isEmpty() && !editing) shown = "..."; if (editing) shown = shown + "_";
                context.method_51439(this.field_22793, styled(string.getName() + ": " + shown), panelX + 10, y + 4, col, false); y += 18;
            } else if (setting instanceof ColorSetting color) {
                // Like sliders, colour drags are applied during render from the current mouse
                // position.
                if (draggingColor == color) applyColorDrag(color, mouseX, mouseY, panelX);
                renderColorPicker(context, color, panelX, y); y += COLOR_ROW_HEIGHT;
            }
        }
    }

    /**
     * Draws one colour row: label, a bordered swatch of the current ARGB on the right, the
     * saturation/brightness square with a crosshair, the hue strip with a white bar, and the
     * outlined alpha strip with a bar. Widths use PANEL_WIDTH, the generic panel width, giving 130
     * columns.
     */
    private void renderColorPicker(class_332 context, ColorSetting color, int panelX, int rowY) {
        int cx = panelX + 10; int cw = PANEL_WIDTH - 20; int svY = rowY + COLOR_LABEL_H; int hueY = svY + COLOR_SV_H + COLOR_GAP; int alphaY = hueY + COLOR_HUE_H + COLOR_GAP;
        context.method_51439(this.field_22793, styled(color.getName()), cx, rowY + 2, TEXT_INACTIVE, false);
        int swatch = color.getArgb(); context.method_25294(panelX + PANEL_WIDTH - 22, rowY + 2, panelX + PANEL_WIDTH - 12, rowY + 10, 0xFF000000); context.method_25294(panelX + PANEL_WIDTH - 21, rowY + 3, panelX + PANEL_WIDTH - 13, rowY + 9, swatch);
        // Pure hue at full saturation and brightness, made opaque; the square's top row blends
        // from white toward it.
        int hueColor = 0xFF000000 | (Color.HSBtoRGB(color.getHue(), 1f, 1f) & 0x00FFFFFF);
        // Saturation/brightness square: white-to-hue across, fading to black downward
        for (int i = 0; i < cw; i++) { float s = cw <= 1 ? 0f : (float) i / (cw - 1); int top = lerpColor(0xFFFFFFFF, hueColor, s); context.method_25296(cx + i, svY, cx + i + 1, svY + COLOR_SV_H, top, 0xFF000000); }
        // Crosshair position: saturation runs across 0..cw-1 and brightness from 1 at the top to 0
        // at the bottom of the 45-pixel square. Example: saturation 0.5 and brightness 0.8 give
        // column 65 and row 9.
        int selX = cx + Math.round(color.getSaturation() * (cw - 1)); int selY = svY + Math.round((1f - color.getBrightness()) * (COLOR_SV_H - 1));
        drawMarker(context, selX, selY);
        // Hue runs from 0 to 1 left to right, each column one solid colour.
        for (int i = 0; i < cw; i++) { float h = cw <= 1 ? 0f : (float) i / (cw - 1); int c = 0xFF000000 | (Color.HSBtoRGB(h, 1f, 1f) & 0x00FFFFFF); context.method_25294(cx + i, hueY, cx + i + 1, hueY + COLOR_HUE_H, c); }
        int hueMarkX = cx + Math.round(color.getHue() * (cw - 1)); context.method_25294(hueMarkX - 1, hueY - 1, hueMarkX + 1, hueY + COLOR_HUE_H + 1, 0xFFFFFFFF);
        // The current RGB with alpha rising from 0 at the left column to 255 at the right.
        int rgb = swatch & 0x00FFFFFF; for (int i = 0; i < cw; i++) { int a = cw <= 1 ? 255 : Math.round(255f * i / (cw - 1)); context.method_25294(cx + i, alphaY, cx + i + 1, alphaY + COLOR_ALPHA_H, (a << 24) | rgb); }
        context.method_49601(cx, alphaY, cw, COLOR_ALPHA_H, 0xFF000000); int alphaMarkX = cx + Math.round((color.getAlpha() / 255f) * (cw - 1));
        context.method_25294(alphaMarkX - 1, alphaY - 1, alphaMarkX + 1, alphaY + COLOR_ALPHA_H + 1, 0xFFFFFFFF);
    }

    /**
     * Crosshair: white 5-pixel horizontal and vertical lines through (x, y), with 3-pixel black
     * lines drawn over the vertical line one pixel above and below the centre.
     */
    private void drawMarker(class_332 context, int x, int y) { context.method_25294(x - 2, y, x + 3, y + 1, 0xFFFFFFFF); context.method_25294(x, y - 2, x + 1, y + 3, 0xFFFFFFFF); context.method_25294(x - 1, y - 1, x + 2, y, 0xFF000000); context.method_25294(x - 1, y + 1, x + 2, y + 2, 0xFF000000); }
    /**
     * Blends RGB channel by channel and always returns an opaque colour, ignoring both inputs'
     * alpha. Example: white to 0xFFFF0000 at t 0.5 gives red 255 and green and blue round(127.5) =
     * 128, so 0xFFFF8080.
     */
    private static int lerpColor(int a, int b, float t) {
        int ar = (a >> 16) & 0xFF; int ag = (a >> 8) & 0xFF; int ab = a & 0xFF;
        int br = (b >> 16) & 0xFF; int bg = (b >> 8) & 0xFF; int bb = b & 0xFF;
        int r = Math.round(ar + (br - ar) * t); int g = Math.round(ag + (bg - ag) * t); int bl = Math.round(ab + (bb - ab) * t);
        return 0xFF000000 | (r << 16) | (g << 8) | bl;
    }

    /**
     * Turns a mouse position into a change for the part chosen at press time. The row top is not
     * stored, so colorRowTop recomputes it; each axis is divided by its length minus one and
     * bounded to 0..1, so the pointer may leave the control while dragging. Example: 64 pixels
     * right of cx gives 64/129, about 0.496.
     */
    private void applyColorDrag(ColorSetting color, int mouseX, int mouseY, int panelX) {
        int cx = panelX + 10; int cw = PANEL_WIDTH - 20;
        if (colorDragPart == 1) {
            int svY = colorRowTop(color) + COLOR_LABEL_H;
            float s = class_3532.method_15363((float) (mouseX - cx) / (cw - 1), 0f, 1f);
            float v = 1f - class_3532.method_15363((float) (mouseY - svY) / (COLOR_SV_H - 1), 0f, 1f);
            color.setSaturationBrightness(s, v); markSettingsEdited();
        } else if (colorDragPart == 2) {
            float h = class_3532.method_15363((float) (mouseX - cx) / (cw - 1), 0f, 1f);
            color.setHue(h); markSettingsEdited();
        } else if (colorDragPart == 3) {
            float a = class_3532.method_15363((float) (mouseX - cx) / (cw - 1), 0f, 1f);
            // Alpha becomes 0..255 by rounding, so a fraction of 0.5 gives 128.
            color.setAlpha(Math.round(a * 255f)); markSettingsEdited();
        }
    }

    /**
     * Finds a colour row's top by repeating the panel walk; if the target is not among the visible
     * settings, the position after the last row is returned.
     */
    private int colorRowTop(ColorSetting target) {
        int y = panelY() + PANEL_HEADER;
        for (Setting setting : selectedModule.getSettings()) {
            if (setting == null || !setting.isVisible()) continue;
            if (setting == target) return y;
            y += settingRowHeight(setting);
        }
        return y;
    }

    /**
     * Press handler where the first claimant wins: a waiting keybind takes any button, then
     * specialised full-window pages, the settings panel, the resize grip, the header strip, the
     * tabs and finally the module rows. Left on a row toggles the module; right opens its panel,
     * or closes it if it is already open.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The pressed button is stored through KeyHelper.encodeMouse, so a module can be bound to
        // a mouse button; the press does nothing else.
        if (bindingKeybind != null) { bindingKeybind.getModule().setKey(KeyHelper.encodeMouse(button)); markSettingsEdited(); bindingKeybind = null; return true; }
        // Any press ends text entry in a generic string field unless a specialised panel's search
        // field is active.
        if (!customPanelEditingSearch()) editingString = null;
        int height = windowHeight == -1 ? computeHeight() : windowHeight;
        if (selectedModule instanceof ItemSwitchModule itemSwitch && itemSwitchPanel.isOccupyingMainWindow()) if (itemSwitchPanel.handleMainWindowClick(itemSwitch, mouseX, mouseY, button, windowX, windowY, windowWidth, height)) return true;
        if (selectedModule instanceof DropSettingsModule dropSettings && dropSettingsPanel.isOccupyingMainWindow()) if (dropSettingsPanel.handleMainWindowClick(dropSettings, mouseX, mouseY, button, windowX, windowY, windowWidth, height)) return true;
        if (selectedModule instanceof SkinChangerModule skinChanger && skinChangerPanel.isOccupyingMainWindow()) if (skinChangerPanel.handleMainWindowClick(skinChanger, mouseX, mouseY, button, windowX, windowY, windowWidth, height)) return true;
        if (selectedModule instanceof CustomSkyModule customSky && customSkyPanel.isOccupyingMainWindow()) if (customSkyPanel.handleMainWindowClick(customSky, mouseX, mouseY, button, windowX, windowY, windowWidth, height)) return true;
        if (selectedModule instanceof ArmorChangerModule armorChanger && armorChangerPanel.isOccupyingMainWindow()) if (armorChangerPanel.handleMainWindowClick(armorChanger, mouseX, mouseY, button, windowX, windowY, windowWidth, height)) return true;
        if (isPanelVisible() && handlePanelClick(mouseX, mouseY, button)) return true;
        // The 10x10 grip square, edges inclusive, starts a resize; it is tested after the panel,
        // so a panel lying over the corner keeps the press.
        if (button == 0 && mouseX >= windowX + windowWidth - 10 && mouseX <= windowX + windowWidth && mouseY >= windowY + height - 10 && mouseY <= windowY + height) { isResizing = true; return true; }
        // Only the top 20 pixels drag the window, and not while a specialised page fills it.
        if (!customPanelOccupiesMain() && button == 0 && isInBounds(mouseX, mouseY, windowX, windowY, windowWidth, 20)) { draggingWindow = true; dragOffsetX = (int) mouseX - windowX; dragOffsetY = (int) mouseY - windowY; return true; }
        int tabY = windowY + 24; int totalWidth = 0; int spacing = 15;
        for (int i = 0; i < CATEGORIES.length; i++) { int catWidth = this.field_22793.method_27525(styled(CATEGORIES[i].getDisplayName())); totalWidth += catWidth; if (i < CATEGORIES.length - 1) totalWidth += spacing; }
        int startX = windowX + (windowWidth - totalWidth) / 2; int currentX = startX;
        for (int i = 0; i < CATEGORIES.length; i++) {
            int catWidth = this.field_22793.method_27525(styled(CATEGORIES[i].getDisplayName())); boolean isHovered = isInBounds(mouseX, mouseY, currentX - 2, tabY - 2, catWidth + 4, TAB_HITBOX_HEIGHT);
            // Switching tabs resets the scroll and closes any open panel, so the panel never
            // belongs to a hidden tab.
            if (isHovered && button == 0) { activeCategory = i; moduleScroll = 0; closeSettingsPanel(); return true; }
            currentX += catWidth + spacing;
        }
        // Rows are tested with the same start and 22-pixel step as render, and only inside the
        // band, so presses on rows scrolled out of view are ignored.
        int contentTop = windowY + 42; int contentBottom = height > 46 ? windowY + height - 4 : contentTop; int contentHeight = contentBottom - contentTop;
        if (isInBounds(mouseX, mouseY, windowX + 1, contentTop, windowWidth - 2, contentHeight)) {
            int y = contentTop + 4 - (int) moduleScroll;
            for (zenvera.x_x.module.Module module : modules) {
                if (module.getCategory().ordinal() != activeCategory) continue;
                if (isInBounds(mouseX, mouseY, windowX + 10, y, windowWidth - 20, 20)) {
                    // Each toggle marks the configuration dirty so the enabled state is saved on
                    // close; right press on a module without panel content still consumes the
                    // press.
                    if (button == 0) { module.toggle(); markSettingsEdited(); }
                    else if (button == 1 && hasPanelContent(module)) { if (selectedModule == module) closeSettingsPanel(); else openSettingsPanel(module); }
                    return true;
                }
                y += 22;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Handles a press while the panel is visible and returns true for any press inside it even if
     * no control was hit, so it never falls through to the window behind. A left press on empty
     * panel space starts a panel drag and pins the position to the current computed one, so the
     * panel stops following the main window.
     */
    private boolean handlePanelClick(double mouseX, double mouseY, int button) {
        int panelX = panelX(); int panelY = panelY(); int pw = panelWidth(); int panelHeight = computePanelHeight(selectedModule); boolean insidePanel = isInBounds(mouseX, mouseY, panelX, panelY, pw, panelHeight);
        // Same pattern for each specialised type: its panel gets the press first, otherwise a left
        // press inside starts a panel drag.
        if (selectedModule instanceof ItemSwitchModule itemSwitch) { if (itemSwitchPanel.handleClick(itemSwitch, mouseX, mouseY, button, panelX, panelY, panelHeight)) return true; if (insidePanel && button == 0) { draggingPanel = true; panelDragOffsetX = (int) mouseX - panelX(); panelDragOffsetY = (int) mouseY - panelY(); customPanelX = panelX(); customPanelY = panelY(); } return insidePanel; }
        if (selectedModule instanceof DropSettingsModule dropSettings) { if (dropSettingsPanel.handleClick(dropSettings, mouseX, mouseY, button, panelX, panelY, panelHeight)) return true; if (insidePanel && button == 0) { draggingPanel = true; panelDragOffsetX = (int) mouseX - panelX(); panelDragOffsetY = (int) mouseY - panelY(); customPanelX = panelX(); customPanelY = panelY(); } return insidePanel; }
        if (selectedModule instanceof SkinChangerModule skinChanger) { if (skinChangerPanel.handleClick(skinChanger, mouseX, mouseY, button, panelX, panelY, panelHeight)) return true; if (insidePanel && button == 0) { draggingPanel = true; panelDragOffsetX = (int) mouseX - panelX(); panelDragOffsetY = (int) mouseY - panelY(); customPanelX = panelX(); customPanelY = panelY(); } return insidePanel; }
        if (selectedModule instanceof CustomSkyModule customSky) { if (customSkyPanel.handleClick(customSky, mouseX, mouseY, button, panelX, panelY, panelHeight)) return true; if (insidePanel && button == 0) { draggingPanel = true; panelDragOffsetX = (int) mouseX - panelX(); panelDragOffsetY = (int) mouseY - panelY(); customPanelX = panelX(); customPanelY = panelY(); } return insidePanel; }
        if (selectedModule instanceof ArmorChangerModule armorChanger) { if (armorChangerPanel.handleClick(armorChanger, mouseX, mouseY, button, panelX, panelY, panelHeight)) return true; if (insidePanel && button == 0) { draggingPanel = true; panelDragOffsetX = (int) mouseX - panelX(); panelDragOffsetY = (int) mouseY - panelY(); customPanelX = panelX(); customPanelY = panelY(); } return insidePanel; }
        int trackX = panelX + 10; int trackWidth = pw - 20; int y = panelY + PANEL_HEADER;
        for (Setting setting : selectedModule.getSettings()) {
            if (setting == null || !setting.isVisible()) continue;
            // Generic rows: left toggles a boolean; a left press anywhere on a number row starts a
            // slider drag and sets the value at once; mode rows step forward on left and back on
            // right; keybind rows arm capture; string rows start text entry.
            if (setting instanceof BooleanSetting bool) { if (isInBounds(mouseX, mouseY, panelX + 6, y, pw - 12, 18) && button == 0) { bool.setValue(!bool.getValue()); markSettingsEdited(); return true; } y += 18; }
            else if (setting instanceof NumberSetting number) { if (isInBounds(mouseX, mouseY, panelX + 6, y, pw - 12, 22) && button == 0) { draggingSlider = number; sliderDragLastMouseX = (int) mouseX; updateSliderClick(number, (int) mouseX, trackX, trackWidth); return true; } y += 22; }
            else if (setting instanceof ModeSetting mode) { if (isInBounds(mouseX, mouseY, panelX + 6, y, pw - 12, 18)) { if (button == 0) { mode.next(); markSettingsEdited(); } if (button == 1) { mode.previous(); markSettingsEdited(); } return true; } y += 18; }
            else if (setting instanceof KeybindSetting keybind) { if (isInBounds(mouseX, mouseY, panelX + 6, y, pw - 12, 18) && button == 0) { bindingKeybind = keybind; return true; } y += 18; }
            else if (setting instanceof StringSetting string) { if (isInBounds(mouseX, mouseY, panelX + 6, y, pw - 12, 18) && button == 0) { editingString = string; return true; } y += 18; }
            else if (setting instanceof ColorSetting color) {
                // Parts are tested top to bottom, and the hue and alpha areas reach one pixel
                // above and below the strips, matching their marker bars. cw uses pw, which equals
                // PANEL_WIDTH for generic modules, so it agrees with renderColorPicker.
                if (button == 0) {
                    int cx = panelX + 10; int cw = pw - 20; int svY = y + COLOR_LABEL_H; int hueY = svY + COLOR_SV_H + COLOR_GAP; int alphaY = hueY + COLOR_HUE_H + COLOR_GAP;
                    if (isInBounds(mouseX, mouseY, cx, svY, cw, COLOR_SV_H)) { draggingColor = color; colorDragPart = 1; applyColorDrag(color, (int) mouseX, (int) mouseY, panelX); return true; }
                    if (isInBounds(mouseX, mouseY, cx, hueY - 1, cw, COLOR_HUE_H + 2)) { draggingColor = color; colorDragPart = 2; applyColorDrag(color, (int) mouseX, (int) mouseY, panelX); return true; }
                    if (isInBounds(mouseX, mouseY, cx, alphaY - 1, cw, COLOR_ALPHA_H + 2)) { draggingColor = color; colorDragPart = 3; applyColorDrag(color, (int) mouseX, (int) mouseY, panelX); return true; }
                }
                y += COLOR_ROW_HEIGHT;
            }
        }
        // A left press inside the panel that hit no control starts a panel drag.
        if (insidePanel && button == 0) { draggingPanel = true; panelDragOffsetX = (int) mouseX - panelX(); panelDragOffsetY = (int) mouseY - panelY(); customPanelX = panelX(); customPanelY = panelY(); }
        return insidePanel;
    }

    /**
     * Left release ends every drag tracked here, including the drop settings slider and the armor
     * changer panel's drag, which receives the module when one is selected.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) { draggingSlider = null; sliderDragLastMouseX = -1; draggingColor = null; colorDragPart = 0; draggingWindow = false; draggingPanel = false; isResizing = false; dropSettingsPanel.clearSliderDrag(); if (selectedModule instanceof ArmorChangerModule armorChanger) armorChangerPanel.clearDrag(armorChanger); else armorChangerPanel.clearDrag(); }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Movement with a button held: resize, then panel drag, then window drag, left button only.
     * Resize keeps the top-left corner fixed and bounds the size between 150x80 and what fits
     * within field_22789 and field_22790 from the window origin. Example: a window at x 12 dragged
     * to mouse x 100 gives 88, raised to 150.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isResizing && button == 0) { windowWidth = (int) (mouseX - windowX); windowHeight = (int) (mouseY - windowY); windowWidth = class_3532.method_15340(windowWidth, 150, this.field_22789 - windowX); windowHeight = class_3532.method_15340(windowHeight, 80, this.field_22790 - windowY); saveInstanceBounds(); return true; }
        // Panel positions are bounded to keep the whole panel on screen and are not stored in
        // statics, so a dragged panel returns to its default place on the next open.
        if (draggingPanel && button == 0) { int pw = panelWidth(); int ph = computePanelHeight(selectedModule); int newX = (int) mouseX - panelDragOffsetX; int newY = (int) mouseY - panelDragOffsetY; customPanelX = class_3532.method_15340(newX, 0, Math.max(0, this.field_22789 - pw)); customPanelY = class_3532.method_15340(newY, 0, Math.max(0, this.field_22790 - ph)); return true; }
        // Window moves are copied to the statics at once, so the saved position is always current.
        if (draggingWindow && button == 0) { int newX = (int) mouseX - dragOffsetX; int newY = (int) mouseY - dragOffsetY; int height = windowHeight == -1 ? computeHeight() : windowHeight; windowX = class_3532.method_15340(newX, 0, Math.max(0, this.field_22789 - windowWidth)); windowY = class_3532.method_15340(newY, 0, Math.max(0, this.field_22790 - height)); saveInstanceBounds(); return true; }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * Scroll dispatch: a specialised full-window page, then the item switch, drop settings or
     * armor changer panel's own scroll, then number rows in a generic panel, then the module list.
     * A positive amount lowers moduleScroll by 16 per unit, back toward the first row; outside the
     * window or with no overflow the event goes to the superclass.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (selectedModule instanceof ItemSwitchModule itemSwitch && itemSwitchPanel.isOccupyingMainWindow()) { int height = windowHeight == -1 ? computeHeight() : windowHeight; if (itemSwitchPanel.handleMainWindowScroll(mouseX, mouseY, amount, windowX, windowY, windowWidth, height)) return true; }
        if (selectedModule instanceof DropSettingsModule dropSettings && dropSettingsPanel.isOccupyingMainWindow()) { int height = windowHeight == -1 ? computeHeight() : windowHeight; if (dropSettingsPanel.handleMainWindowScroll(mouseX, mouseY, amount, windowX, windowY, windowWidth, height)) return true; }
        if (selectedModule instanceof SkinChangerModule skinChanger && skinChangerPanel.isOccupyingMainWindow()) { int height = windowHeight == -1 ? computeHeight() : windowHeight; if (skinChangerPanel.handleMainWindowScroll(mouseX, mouseY, amount, windowX, windowY, windowWidth, height)) return true; }
        if (selectedModule instanceof CustomSkyModule customSky && customSkyPanel.isOccupyingMainWindow()) { int height = windowHeight == -1 ? computeHeight() : windowHeight; if (customSkyPanel.handleMainWindowScroll(mouseX, mouseY, amount, windowX, windowY, windowWidth, height)) return true; }
        if (selectedModule instanceof ArmorChangerModule armorChanger && armorChangerPanel.isOccupyingMainWindow()) { int height = windowHeight == -1 ? computeHeight() : windowHeight; if (armorChangerPanel.handleMainWindowScroll(mouseX, mouseY, amount, windowX, windowY, windowWidth, height)) return true; }
        if (isPanelVisible() && selectedModule instanceof ItemSwitchModule itemSwitch) { int panelX = panelX(); int panelY = panelY(); int panelHeight = computePanelHeight(selectedModule); if (itemSwitchPanel.handleScroll(mouseX, mouseY, amount, panelX, panelY, panelHeight)) return true; }
        if (isPanelVisible() && selectedModule instanceof DropSettingsModule dropSettings) { int panelX = panelX(); int panelY = panelY(); int panelHeight = computePanelHeight(selectedModule); if (dropSettingsPanel.handleScroll(mouseX, mouseY, amount, panelX, panelY, panelHeight)) return true; }
        if (isPanelVisible() && selectedModule instanceof ArmorChangerModule armorChanger) { int panelX = panelX(); int panelY = panelY(); int panelHeight = computePanelHeight(selectedModule); if (armorChangerPanel.handleScroll(mouseX, mouseY, amount, panelX, panelY, panelHeight)) return true; }
        if (isPanelVisible() && selectedModule != null && handleSettingsPanelScroll(mouseX, mouseY, amount)) return true;
        if (customPanelOccupiesMain()) return super.method_25401(mouseX, mouseY, amount);
        int height = windowHeight == -1 ? computeHeight() : windowHeight;
        if (!isInBounds(mouseX, mouseY, windowX, windowY, windowWidth, height)) return super.method_25401(mouseX, mouseY, amount);
        int contentTop = windowY + 42; int contentBottom = height > 46 ? windowY + height - 4 : contentTop; int contentHeight = contentBottom - contentTop;
        int categoryModuleCount = 0; for (zenvera.x_x.module.Module module : modules) { if (module.getCategory().ordinal() == activeCategory) categoryModuleCount++; }
        int totalModuleListHeight = categoryModuleCount * 22; int maxScroll = Math.max(0, totalModuleListHeight - contentHeight);
        // Example: amount 1 at scroll 40 gives 24; amount -1 at 70 with maxScroll 76 gives 86,
        // bounded to 76.
        if (maxScroll > 0) { moduleScroll -= amount * 16; moduleScroll = class_3532.method_15350(moduleScroll, 0, maxScroll); return true; }
        return super.method_25401(mouseX, mouseY, amount);
    }

    /**
     * Key handler: a specialised panel sees keys first whenever its module is selected and its
     * page or panel is showing, even while a keybind waits. Then keybind capture, then string
     * editing; each consumes every key while active.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (selectedModule instanceof ItemSwitchModule itemSwitch && (itemSwitchPanel.isOccupyingMainWindow() || isPanelVisible())) if (itemSwitchPanel.handleKey(keyCode, itemSwitch)) return true;
        if (selectedModule instanceof DropSettingsModule dropSettings && (dropSettingsPanel.isOccupyingMainWindow() || isPanelVisible())) if (dropSettingsPanel.handleKey(keyCode, dropSettings)) return true;
        if (selectedModule instanceof SkinChangerModule skinChanger && (skinChangerPanel.isOccupyingMainWindow() || isPanelVisible())) if (skinChangerPanel.handleKey(keyCode, skinChanger)) return true;
        if (selectedModule instanceof CustomSkyModule customSky && (customSkyPanel.isOccupyingMainWindow() || isPanelVisible())) if (customSkyPanel.handleKey(keyCode, customSky)) return true;
        if (selectedModule instanceof ArmorChangerModule armorChanger && (armorChangerPanel.isOccupyingMainWindow() || isPanelVisible())) if (armorChangerPanel.handleKey(keyCode, armorChanger)) return true;
        // Escape or Delete clears the binding
        if (bindingKeybind != null) { if (keyCode == 256 || keyCode == 261) bindingKeybind.getModule().setKey(KeyHelper.UNBOUND); else bindingKeybind.getModule().setKey(keyCode); markSettingsEdited(); bindingKeybind = null; return true; }
        // While editing, 257, 335 and the Escape code 256 end entry; 259 removes the last
        // character, marking dirty only when one was there; any other key is swallowed so it never
        // reaches the superclass.
        if (editingString != null) { if (keyCode == 257 || keyCode == 335 || keyCode == 256) editingString = null; else if (keyCode == 259) { String value = editingString.getValue(); if (!value.isEmpty()) { editingString.setValue(value.substring(0, value.length() - 1)); markSettingsEdited(); } } return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Typed characters: specialised panels first, then the generic string field, which appends
     * characters from space upward except 0x7F and swallows the rest while editing.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (selectedModule instanceof ItemSwitchModule && (itemSwitchPanel.isOccupyingMainWindow() || isPanelVisible())) if (itemSwitchPanel.handleChar(chr)) return true;
        if (selectedModule instanceof DropSettingsModule && (dropSettingsPanel.isOccupyingMainWindow() || isPanelVisible())) if (dropSettingsPanel.handleChar(chr)) return true;
        if (selectedModule instanceof SkinChangerModule && (skinChangerPanel.isOccupyingMainWindow() || isPanelVisible())) if (skinChangerPanel.handleChar(chr)) return true;
        if (selectedModule instanceof CustomSkyModule && (customSkyPanel.isOccupyingMainWindow() || isPanelVisible())) if (customSkyPanel.handleChar(chr)) return true;
        if (selectedModule instanceof ArmorChangerModule && (armorChangerPanel.isOccupyingMainWindow() || isPanelVisible())) if (armorChangerPanel.handleChar(chr)) return true;
        if (editingString != null) { if (chr >= ' ' && chr != 0x7F) { editingString.setValue(editingString.getValue() + chr); markSettingsEdited(); } return true; }
        return super.method_25400(chr, modifiers);
    }

    /**
     * The panel shows only for a module on the active tab that has content, and never while a
     * specialised page fills the main window.
     */
    private boolean isPanelVisible() {
        if (customPanelOccupiesMain()) return false;
        return selectedModule != null && selectedModule.getCategory().ordinal() == activeCategory && hasPanelContent(selectedModule);
    }
    /**
     * The five specialised types always have a panel; others need at least one visible setting, so
     * a right press on a module with none opens nothing.
     */
    private boolean hasPanelContent(zenvera.x_x.module.Module module) {
        return module instanceof ItemSwitchModule
                || module instanceof DropSettingsModule
                || module instanceof SkinChangerModule
                || module instanceof CustomSkyModule
                || module instanceof ArmorChangerModule
                || hasVisibleSettings(module);
    }
    /**
     * Switches the panel to module: the previous specialised panel gets onClose with its module
     * before the swap, the position resets to the default above the window, the name is stored for
     * the next instance, and the new module's panel gets onOpen.
     */
    private void openSettingsPanel(zenvera.x_x.module.Module module) {
        if (selectedModule instanceof ItemSwitchModule oldSwitch) {
            itemSwitchPanel.onClose(oldSwitch);
        }
        if (selectedModule instanceof DropSettingsModule oldDropSettings) {
            dropSettingsPanel.onClose(oldDropSettings);
        }
        if (selectedModule instanceof SkinChangerModule oldSkin) {
            skinChangerPanel.onClose(oldSkin);
        }
        if (selectedModule instanceof CustomSkyModule oldSky) {
            customSkyPanel.onClose(oldSky);
        }
        if (selectedModule instanceof ArmorChangerModule oldArmor) {
            armorChangerPanel.onClose(oldArmor);
        }
        selectedModule = module;
        customPanelX = null;
        customPanelY = null;
        draggingPanel = false;
        instanceSelectedModuleName = module.getName();
        if (module instanceof ItemSwitchModule) {
            itemSwitchPanel.onOpen();
        }
        if (module instanceof DropSettingsModule) {
            dropSettingsPanel.onOpen();
        }
        if (module instanceof SkinChangerModule) {
            skinChangerPanel.onOpen();
        }
        if (module instanceof CustomSkyModule) {
            customSkyPanel.onOpen();
        }
        if (module instanceof ArmorChangerModule) {
            armorChangerPanel.onOpen();
        }
    }
    /**
     * Mirror of openSettingsPanel with nothing selected; it also clears the stored name, which the
     * ending path puts back after calling this.
     */
    private void closeSettingsPanel() {
        if (selectedModule instanceof ItemSwitchModule oldSwitch) {
            itemSwitchPanel.onClose(oldSwitch);
        }
        if (selectedModule instanceof DropSettingsModule oldDropSettings) {
            dropSettingsPanel.onClose(oldDropSettings);
        }
        if (selectedModule instanceof SkinChangerModule oldSkin) {
            skinChangerPanel.onClose(oldSkin);
        }
        if (selectedModule instanceof CustomSkyModule oldSky) {
            customSkyPanel.onClose(oldSky);
        }
        if (selectedModule instanceof ArmorChangerModule oldArmor) {
            armorChangerPanel.onClose(oldArmor);
        }
        selectedModule = null;
        customPanelX = null;
        customPanelY = null;
        draggingPanel = false;
        instanceSelectedModuleName = null;
    }
    private boolean hasVisibleSettings(zenvera.x_x.module.Module module) { for (Setting setting : module.getSettings()) { if (setting != null && setting.isVisible()) return true; } return false; }

    /**
     * Specialised panels are 200 wide, generic ones PANEL_WIDTH.
     */
    private int panelWidth() {
        if (selectedModule instanceof ItemSwitchModule) return 200;
        if (selectedModule instanceof DropSettingsModule) return 200;
        if (selectedModule instanceof SkinChangerModule) return 200;
        if (selectedModule instanceof CustomSkyModule) return 200;
        if (selectedModule instanceof ArmorChangerModule) return 200;
        return PANEL_WIDTH;
    }
    /**
     * Default x centres the panel over the window. Example: a 150 panel over a 230 window at x 12
     * starts at 52.
     */
    private int panelX() { if (customPanelX != null) return customPanelX; int pw = panelWidth(); return windowX + (windowWidth - pw) / 2; }
    /**
     * Default y puts the panel's bottom PANEL_GAP above the window top; if that would be above 0
     * the panel is placed at 0 and overlaps the window. Example: window y 24 and panel height 100
     * give -82, so 0.
     */
    private int panelY() { if (customPanelY != null) return customPanelY; int ph = computePanelHeight(selectedModule); int top = windowY - ph - PANEL_GAP; if (top < 0) return Math.max(0, top); return top; }

    /**
     * Generic height is the 30-pixel header, the visible rows and 8 pixels below. Example: a
     * boolean, a number and a colour give 30 + 18 + 22 + 86 + 8 = 164.
     */
    private int computePanelHeight(zenvera.x_x.module.Module module) {
        if (module instanceof ItemSwitchModule itemSwitch) return itemSwitchPanel.computeHeight(itemSwitch);
        if (module instanceof DropSettingsModule dropSettings) return dropSettingsPanel.computeHeight(dropSettings);
        if (module instanceof SkinChangerModule skinChanger) return skinChangerPanel.computeHeight(skinChanger);
        if (module instanceof CustomSkyModule customSky) return customSkyPanel.computeHeight(customSky);
        if (module instanceof ArmorChangerModule armorChanger) return armorChangerPanel.computeHeight(armorChanger);
        int rows = 0; for (Setting setting : module.getSettings()) { if (setting != null && setting.isVisible()) rows += settingRowHeight(setting); }
        return PANEL_HEADER + rows + 8;
    }
    /**
     * Row heights for the walks that do not inline them; they must match the values render uses.
     */
    private int settingRowHeight(Setting setting) { if (setting instanceof ColorSetting) return COLOR_ROW_HEIGHT; if (setting instanceof NumberSetting) return 22; return 18; }

    /**
     * Height fitting the active tab's list: 42 for header and tabs, 14 padding and 22 per module.
     * Example: 5 modules give 166.
     */
    private int computeHeight() { int count = 0; for (zenvera.x_x.module.Module module : modules) { if (module.getCategory().ordinal() != activeCategory) continue; count += 22; } return 42 + 14 + count; }

    /**
     * Scrolling over a number row changes it by one step per scroll unit, upward for positive
     * amounts; other rows are skipped by their heights. Returns false for the specialised types,
     * whose rows this walk does not know.
     */
    private boolean handleSettingsPanelScroll(double mouseX, double mouseY, double amount) {
        if (selectedModule instanceof ItemSwitchModule || selectedModule instanceof DropSettingsModule || selectedModule instanceof SkinChangerModule || selectedModule instanceof CustomSkyModule || selectedModule instanceof ArmorChangerModule) return false;
        int panelX = panelX(); int panelY = panelY(); int pw = panelWidth(); int y = panelY + PANEL_HEADER;
        for (Setting setting : selectedModule.getSettings()) {
            if (setting == null || !setting.isVisible()) continue;
            if (setting instanceof NumberSetting number) { if (isInBounds(mouseX, mouseY, panelX + 6, y, pw - 12, 22)) { double step = number.getStep(); double next = number.getValue() + amount * step; number.setValue(next); markSettingsEdited(); return true; } y += 22; }
            else y += settingRowHeight(setting);
        }
        return false;
    }

    /**
     * Maps the pointer to a snapped value: the offset into the track, bounded to 0..trackWidth,
     * becomes a fraction times the step count, rounded to a whole step. Example: min 0, max 10 and
     * step 0.5 give 20 steps; 65 of 130 pixels is 0.5, step 10, value 5. At least one step exists,
     * so a range smaller than one step still switches between min and min plus step.
     */
    private void updateSliderClick(NumberSetting setting, int mouseX, int trackX, int trackWidth) {
        double clamped = class_3532.method_15340(mouseX - trackX, 0, trackWidth); double pct = clamped / trackWidth; double step = setting.getStep(); double min = setting.getMin(); double max = setting.getMax();
        int totalSteps = Math.max(1, (int) Math.round((max - min) / step)); int stepIndex = (int) Math.round(pct * totalSteps); stepIndex = class_3532.method_15340(stepIndex, 0, totalSteps);
        setting.setValue(min + stepIndex * step); markSettingsEdited();
    }
    /**
     * Drag and press share one mapping, so a held slider lands exactly where a fresh press would.
     */
    private void updateSliderDrag(NumberSetting setting, int mouseX, int trackX, int trackWidth) { updateSliderClick(setting, mouseX, trackX, trackWidth); }
    /**
     * Strict comparisons exclude all four edges. Example: x 10 and w 20 accept only 10 < mouseX <
     * 30.
     */
    private static boolean isInBounds(double mouseX, double mouseY, int x, int y, int w, int h) { return mouseX > x && mouseX < x + w && mouseY > y && mouseY < y + h; }
    /**
     * True when the selected specialised module's panel reports that it fills the main window;
     * render, press and scroll then skip the normal window contents.
     */
    private boolean customPanelOccupiesMain() { return (selectedModule instanceof ItemSwitchModule && itemSwitchPanel.isOccupyingMainWindow()) || (selectedModule instanceof DropSettingsModule && dropSettingsPanel.isOccupyingMainWindow()) || (selectedModule instanceof SkinChangerModule && skinChangerPanel.isOccupyingMainWindow()) || (selectedModule instanceof CustomSkyModule && customSkyPanel.isOccupyingMainWindow()) || (selectedModule instanceof ArmorChangerModule && armorChangerPanel.isOccupyingMainWindow()); }
    /**
     * Checked across all five panels, not just the one for the selected module.
     */
    private boolean customPanelEditingSearch() { return itemSwitchPanel.isEditingSearch() || dropSettingsPanel.isEditingSearch() || skinChangerPanel.isEditingSearch() || customSkyPanel.isEditingSearch() || armorChangerPanel.isEditingSearch(); }
}
