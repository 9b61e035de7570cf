// Stand-in for Minecraft's RenderPipelines: a pipeline is only named.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final String GUI_TEXTURED = "gui_textured";
}
