// Stand-in for Fabric Loader's API: answers the game folder the launcher was given.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    public static Path gameDir = Path.of(".");

    /**
     * This stub returns a new object on each call, while Fabric Loader returns one shared
     * instance.
     */
    public static FabricLoader getInstance() {
        return new FabricLoader();
    }

    public Path getGameDir() {
        return gameDir;
    }
}
