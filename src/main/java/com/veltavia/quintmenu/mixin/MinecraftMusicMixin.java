/*
 * Makes every Screen report the mod's menu music while no world is loaded.
 */
package com.veltavia.quintmenu.mixin;

import com.veltavia.quintmenu.QuintMenuMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.sounds.Music;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Screen.class)
public abstract class MinecraftMusicMixin {
    @Inject(method = "getBackgroundMusic", at = @At("HEAD"), cancellable = true)
    private void quintmenu$overrideMusic(CallbackInfoReturnable<Music> cir) {
        // A null level means no world is loaded; otherwise the original method picks the music.
        if (Minecraft.getInstance().level == null) {
            cir.setReturnValue(QuintMenuMod.MENU_MUSIC);
        }
    }
}
