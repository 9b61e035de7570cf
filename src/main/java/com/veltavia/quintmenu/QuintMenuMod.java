package com.veltavia.quintmenu;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MENU_MUSIC stays null until onInitialize runs, and the music mixin checks for that.
 */
public final class QuintMenuMod implements ModInitializer {

    public static final String MOD_ID = "quintmenu";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // The Identifier used to locate the SoundEvent
    public static final Identifier MENU_MUSIC_ID =
            Identifier.fromNamespaceAndPath(MOD_ID, "menu_music");

    // Custom menu music, set up in onInitialize
    public static SoundEvent MENU_MUSIC_EVENT;
    public static Music MENU_MUSIC;

    /**
     * The registry key and the event's own id are both MENU_MUSIC_ID. Changing one without the
     * other would register the sound under a name that doesn't match its own id.
     */
    @Override
    public void onInitialize() {
        // Register the SoundEvent using your Identifier
        MENU_MUSIC_EVENT = Registry.register(
                BuiltInRegistries.SOUND_EVENT,
                MENU_MUSIC_ID,
                SoundEvent.createVariableRangeEvent(MENU_MUSIC_ID)
        );

        // Create a Music instance using Holder.direct(...)
        MENU_MUSIC = new Music(
                Holder.direct(MENU_MUSIC_EVENT),
                0,   // min delay
                0,   // max delay
                true // replace current music (true = force)
        );

        LOGGER.info("[QuintMenu] Registered custom menu music: {}", MENU_MUSIC_ID);
    }
}
