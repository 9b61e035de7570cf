/*
 * Replaces the background of every Screen with one texture stretched over the whole GUI area, and
 * turns off the panorama. Both hooks run at the head of the Screen method and cancel it, so the
 * original drawing never runs.
 */
package com.veltavia.quintmenu.mixin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public abstract class AllScreenBackgroundMixin {
    private static final Identifier BACKGROUND = Identifier.fromNamespaceAndPath("quintmenu", "textures/gui/title/background/background.png");

    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    private void quintmenu$replaceBackground(GuiGraphicsExtractor gui, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        int width = gui.guiWidth();
        int height = gui.guiHeight();
        // The texture size passed equals the drawn size and starts at UV 0,0, so the whole image
        // is scaled once to fill the screen at any GUI size.
        gui.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, 0, 0, 0.0F, 0.0F, width, height, width, height);
        ci.cancel();
    }

    @Inject(method = "extractPanorama", at = @At("HEAD"), cancellable = true)
    private void quintmenu$cancelPanorama(GuiGraphicsExtractor gui, float delta, CallbackInfo ci) {
        // Cancelling with no drawing of its own leaves the panorama out entirely.
        ci.cancel();
    }
}
