// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;

public final class BuiltInRegistries {
    /**
     * Starts empty here; Minecraft's holds the vanilla sounds.
     */
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();
}
