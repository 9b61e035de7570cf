// Stand-in for Minecraft's GuiGraphicsExtractor: records what a frame draws.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record GuiGraphicsExtractor(int guiWidth, int guiHeight, List<String> drawn) {
    /**
     * Only logs the texture and whether it exists on the class path; Minecraft's renders it.
     */
    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        boolean found = getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        drawn.add("texture " + texture + " at " + x + "," + y + " size " + width + "x" + height
                + (found ? " found" : " missing"));
    }

    public void drawString(Component text) {
        Integer color = text.style().color();
        drawn.add("text \"" + text.text() + "\" colour " + (color == null ? "default" : String.format("0x%06X", color)));
    }
}
