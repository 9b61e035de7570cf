/*
 * Copies five zip resource packs bundled on the classpath into the game directory's resourcepacks
 * folder, overwriting any file of the same name. install creates the folder once, then calls
 * installPack for each name in list order. Each pack is streamed into a temporary file in that
 * same folder and then moved onto its final name by moveIntoPlace. A failure on one pack is logged
 * and the remaining packs are still tried. Failing to create the folder skips all of them.
 */
package com.veltavia.quintmenu;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

public final class BundledResourcePackInstaller {

    private static final System.Logger LOGGER = System.getLogger("QuintMenu");
    private static final String RESOURCE_ROOT = "/quintmenu/resourcepacks/";
    /**
     * Each entry is both the classpath resource name under RESOURCE_ROOT and the file name written
     * into resourcepacks; for example, Miku_Totem.zip is read from
     * /quintmenu/resourcepacks/Miku_Totem.zip.
     */
    private static final List<String> PACKS = List.of(
            "Ichika_Totem.zip",
            "Nino_Totem.zip",
            "Miku_Totem.zip",
            "Yotsuba_Totem.zip",
            "Itsuki_Totem.zip"
    );

    private BundledResourcePackInstaller() {
    }

    public static void install(Path gameDirectory) {
        Path resourcePackDirectory = gameDirectory.resolve("resourcepacks");
        try {
            Files.createDirectories(resourcePackDirectory);
        } catch (IOException exception) {
            LOGGER.log(System.Logger.Level.ERROR, "Could not create the Minecraft resourcepacks folder", exception);
            return;
        }

        for (String packName : PACKS) {
            installPack(resourcePackDirectory, packName);
        }
    }

    private static void installPack(Path resourcePackDirectory, String packName) {
        // This is reset to null after a successful move, so the finally block deletes the
        // temporary file only when the copy or the move failed.
        Path temporaryFile = null;
        try (InputStream input = BundledResourcePackInstaller.class.getResourceAsStream(RESOURCE_ROOT + packName)) {
            if (input == null) {
                LOGGER.log(System.Logger.Level.ERROR, "Bundled resource pack is missing: " + packName);
                return;
            }

            // Copy to a temporary file first so a partly written pack never replaces the existing one
            temporaryFile = Files.createTempFile(resourcePackDirectory, ".quintmenu-", ".tmp");
            // REPLACE_EXISTING is needed because createTempFile has already created the empty
            // file, and without it the copy would fail with FileAlreadyExistsException.
            Files.copy(input, temporaryFile, StandardCopyOption.REPLACE_EXISTING);
            moveIntoPlace(temporaryFile, resourcePackDirectory.resolve(packName));
            temporaryFile = null;
        } catch (IOException exception) {
            LOGGER.log(System.Logger.Level.ERROR, "Could not install bundled resource pack " + packName, exception);
        } finally {
            if (temporaryFile != null) {
                try {
                    Files.deleteIfExists(temporaryFile);
                } catch (IOException exception) {
                    LOGGER.log(System.Logger.Level.WARNING,
                            "Could not delete temporary resource-pack file " + temporaryFile,
                            exception);
                }
            }
        }
    }

    /**
     * Tries an atomic replacing rename first and falls back to a plain replacing move when the
     * file system cannot do it atomically.
     */
    private static void moveIntoPlace(Path source, Path target) throws IOException {
        try {
            Files.move(source, target, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } catch (AtomicMoveNotSupportedException exception) {
            Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
