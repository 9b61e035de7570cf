// Stand-in for Minecraft's client main class: opens the title screen, a plain screen and one in a world at the size
// given and prints what a player would see and hear.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.Music;

public final class Main {
    /**
     * Renders each screen once and prints the result instead of running a game loop; Minecraft's
     * main starts the client and keeps it running.
     */
    public static void main(String[] args) throws IOException {
        int width = Integer.parseInt(option(args, "--width", "854"));
        int height = Integer.parseInt(option(args, "--height", "480"));
        BuiltInRegistries.SOUND_EVENT.entries.keySet().forEach(id -> System.out.println("Sound event registered: " + id));
        for (Screen screen : List.of(new TitleScreen(), new Screen())) {
            GuiGraphicsExtractor gui = new GuiGraphicsExtractor(width, height, new ArrayList<>());
            screen.init();
            screen.extractRenderState(gui, 0, 0, 0.0F);
            System.out.println("Screen " + screen.getClass().getSimpleName() + ":");
            gui.drawn().forEach(line -> System.out.println("  " + line));
            Music music = screen.getBackgroundMusic();
            System.out.println("  music " + (music == null ? "none" : describe(music.event().value().location())));
        }
        Minecraft.getInstance().level = new ClientLevel();
        System.out.println("In a world: music " + new Screen().getBackgroundMusic());
        Path packs = Path.of(option(args, "--gameDir", ".")).resolve("resourcepacks");
        if (Files.isDirectory(packs)) {
            try (Stream<Path> files = Files.list(packs)) {
                files.sorted().forEach(file -> System.out.println("Resource pack file: " + file.getFileName()));
            }
        }
    }

    private static String option(String[] args, String name, String fallback) {
        int index = List.of(args).indexOf(name) + 1;
        return index > 0 && index < args.length ? args[index] : fallback;
    }

    // The sound file that the namespace's sounds.json names first for the event
    private static String describe(Identifier event) throws IOException {
        try (InputStream json = Main.class.getResourceAsStream("/assets/" + event.namespace() + "/sounds.json")) {
            Map<?, ?> entry = json == null ? null : (Map<?, ?>) new Gson().fromJson(new InputStreamReader(json), Map.class).get(event.path());
            if (entry == null) {
                return event + " -> not in sounds.json";
            }
            // Takes the first entry as a plain string; Minecraft also accepts objects with a name
            // field and picks among entries by weight.
            String[] name = ((String) ((List<?>) entry.get("sounds")).get(0)).split(":", 2);
            String file = name.length == 2 ? "/assets/" + name[0] + "/sounds/" + name[1] + ".ogg" : "/assets/minecraft/sounds/" + name[0] + ".ogg";
            return event + " -> " + file + (Main.class.getResource(file) != null ? " found" : " missing");
        }
    }
}
