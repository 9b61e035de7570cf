/*
 * Runs BundledResourcePackInstaller.install against a temporary game folder and checks two
 * outcomes: an existing pack is overwritten with the bundled bytes, and a file blocking the
 * resourcepacks folder gets a log message on the QuintMenu logger instead of an exception.
 */
package com.veltavia.quintmenu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BundledResourcePackInstallerTest {

    @Test
    void replacesAnInstalledPackAndLeavesNoTemporaryFile(@TempDir Path gameDir) throws Exception {
        Path pack = Files.createDirectories(gameDir.resolve("resourcepacks")).resolve("Miku_Totem.zip");
        Files.writeString(pack, "an older pack");
        BundledResourcePackInstaller.install(gameDir);
        byte[] bundled = getClass().getResourceAsStream("/quintmenu/resourcepacks/Miku_Totem.zip").readAllBytes();
        assertArrayEquals(bundled, Files.readAllBytes(pack));
        // Exactly five entries means only the bundled packs remain, so a temporary copy left
        // beside them would make six.
        assertEquals(5, pack.getParent().toFile().list().length);
    }

    @Test
    void logsAndThrowsNothingWhenAFileBlocksTheFolder(@TempDir Path gameDir) throws Exception {
        Files.writeString(gameDir.resolve("resourcepacks"), "a file in the way");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        Handler handler = new StreamHandler(log, new SimpleFormatter());
        Logger logger = Logger.getLogger("QuintMenu");
        logger.addHandler(handler);
        try {
            BundledResourcePackInstaller.install(gameDir);
        } finally {
            logger.removeHandler(handler);
        }
        // StreamHandler buffers its output, so the text is only in the stream after flush.
        handler.flush();
        assertTrue(log.toString().contains("Could not create the Minecraft resourcepacks folder"));
    }
}
