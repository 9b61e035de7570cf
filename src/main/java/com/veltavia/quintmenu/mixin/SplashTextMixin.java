/*
 * After the title screen finishes init, replaces its splash text with one of five names, picked at
 * random and coloured yellow, by reaching private fields through reflection.
 */
package com.veltavia.quintmenu.mixin;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public abstract class SplashTextMixin {
    private static final List<String> NAMES = List.of("Ichika!", "Nino!", "Miku!", "Itsuki!", "Yotsuba!");

    @Inject(method = "init", at = @At("TAIL"))
    private void quintmenu$setSplash(CallbackInfo ci) {
        try {
            // The title screen holds a splash renderer, which in turn holds the displayed text
            Field splashField = TitleScreen.class.getDeclaredField("splash");
            splashField.setAccessible(true);
            // At runtime this is the TitleScreen the mixin is merged into, so the field can be
            // read from it directly.
            Object renderer = splashField.get(this);
            // With no splash renderer there is nothing to replace, so the screen keeps whatever it
            // set up.
            if (renderer == null) {
                return;
            }

            // The renderer's text field is also named splash, and getDeclaredField only searches
            // the renderer's exact runtime class.
            Field textField = renderer.getClass().getDeclaredField("splash");
            textField.setAccessible(true);
            // nextInt(5) yields 0 to 4, one index per name.
            String name = NAMES.get(ThreadLocalRandom.current().nextInt(NAMES.size()));
            textField.set(renderer, Component.literal(name).withStyle(style -> style.withColor(0xFFFF00)));
        } catch (ReflectiveOperationException exception) {
            // A missing field or denied access ends init with this exception instead of keeping
            // the default splash.
            throw new IllegalStateException("Could not replace title-screen splash text", exception);
        }
    }
}
