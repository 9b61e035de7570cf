// Stand-in for Minecraft's SplashRenderer.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class SplashRenderer {
    private final Component splash;

    public SplashRenderer(Component splash) {
        this.splash = splash;
    }

    public void extractRenderState(GuiGraphicsExtractor gui) {
        // Keeps the component's colour; Minecraft's draws yellow.
        gui.drawString(splash);
    }
}
