/*
 * Draws the same full-screen background texture at the start of the title screen's render-state
 * extraction without cancelling it, so everything the title screen draws afterwards appears on top
 * of it.
 */
package com.veltavia.quintmenu.client.mixin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public abstract class ScreenBackgroundMixin {
    private static final Identifier BACKGROUND = Identifier.fromNamespaceAndPath(
            "quintmenu",
            "textures/gui/title/background/background.png"
    );

    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void quintmenu$drawBackground(GuiGraphicsExtractor gui, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        int width = gui.guiWidth();
        int height = gui.guiHeight();
        // Source size equals destination size, so the texture covers exactly guiWidth by guiHeight
        // from the top-left corner.
        gui.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, 0, 0, 0.0F, 0.0F, width, height, width, height);
    }
}
