// Stand-in for Minecraft's TitleScreen: its frame draws the panorama itself, then the splash that init() chose.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    private SplashRenderer splash;

    @Override
    public void init() {
        // This stub uses a fixed splash and sets it again on every init. Minecraft picks a random
        // splash once and keeps it.
        splash = new SplashRenderer(Component.literal("Vanilla splash!"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gui, int mouseX, int mouseY, float delta) {
        extractPanorama(gui, delta);
        if (splash != null) {
            splash.extractRenderState(gui);
        }
    }
}
