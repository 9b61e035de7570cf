// Stand-in for Minecraft's Screen: the frame draws the background, which draws the panorama; no music of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.Music;

public class Screen {
    private static final Identifier PANORAMA =
            Identifier.fromNamespaceAndPath("minecraft", "textures/gui/title/background/panorama_0.png");

    public void init() {
    }

    public void extractRenderState(GuiGraphicsExtractor gui, int mouseX, int mouseY, float delta) {
        extractBackground(gui, mouseX, mouseY, delta);
    }

    /**
     * Always draws the panorama; Minecraft's only does so when no world is loaded.
     */
    public void extractBackground(GuiGraphicsExtractor gui, int mouseX, int mouseY, float delta) {
        extractPanorama(gui, delta);
    }

    protected void extractPanorama(GuiGraphicsExtractor gui, float delta) {
        int width = gui.guiWidth();
        int height = gui.guiHeight();
        gui.blit(RenderPipelines.GUI_TEXTURED, PANORAMA, 0, 0, 0.0F, 0.0F, width, height, width, height);
    }

    public Music getBackgroundMusic() {
        return null;
    }
}
