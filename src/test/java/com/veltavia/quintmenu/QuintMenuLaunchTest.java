/*
 * Starts the game once through KnotClient.main with a temporary game folder at 1280x720, captures
 * what it prints, and lets each test check one result in that text: the music registration, the
 * five packs copied byte for byte, each screen's background and music, and the yellow splash.
 */
package com.veltavia.quintmenu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Mixin bootstraps once a JVM: one launch, and each job is read off its output
class QuintMenuLaunchTest {
    /**
     * The blit line for the mod's background covering the whole 1280x720 frame, with its texture
     * present on the class path.
     */
    private static final String BACKGROUND =
            "  texture quintmenu:textures/gui/title/background/background.png at 0,0 size 1280x720 found\n";
    private static final String MUSIC = "  music quintmenu:menu_music -> /assets/quintmenu/sounds/menu_music.ogg found\n";

    @TempDir
    static Path gameDir;
    static String output;

    @BeforeAll
    static void launch() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            KnotClient.main(new String[] {"--gameDir", gameDir.toString(), "--width", "1280", "--height", "720"});
        } finally {
            // Restored in finally so later output reaches the console even if the launch throws.
            System.setOut(console);
        }
        output = captured.toString();
    }

    @Test
    void registersTheMenuMusic() {
        assertTrue(output.startsWith("Sound event registered: quintmenu:menu_music\n"));
    }

    @Test
    void installsTheFiveBundledPacks() throws Exception {
        for (String pack : List.of("Ichika", "Nino", "Miku", "Yotsuba", "Itsuki")) {
            byte[] bundled = getClass().getResourceAsStream("/quintmenu/resourcepacks/" + pack + "_Totem.zip").readAllBytes();
            assertArrayEquals(bundled, Files.readAllBytes(gameDir.resolve("resourcepacks/" + pack + "_Totem.zip")));
        }
    }

    @Test
    void titleScreenDrawsTheBackgroundAndNoPanorama() {
        // The splash text must follow the background line directly, so a panorama line between
        // them fails the check.
        assertTrue(output.contains("Screen TitleScreen:\n" + BACKGROUND + "  text \""));
    }

    @Test
    void plainScreenDrawsTheBackgroundAndNoPanorama() {
        assertTrue(output.contains("Screen Screen:\n" + BACKGROUND + MUSIC));
    }

    @Test
    void everyScreenAsksForTheMenuMusic() {
        // Two occurrences split into three pieces, and 3 - 1 = 2; this holds only because text
        // follows the last one, as split drops trailing empty pieces.
        assertEquals(2, output.split(Pattern.quote(MUSIC)).length - 1);
        assertTrue(output.contains("In a world: music null\n"));
    }

    @Test
    void splashIsOneOfTheFiveNamesInYellow() {
        assertTrue(output.matches("(?s).*\n  text \"(Ichika|Nino|Miku|Itsuki|Yotsuba)!\" colour 0xFFFF00\n.*"));
    }
}
