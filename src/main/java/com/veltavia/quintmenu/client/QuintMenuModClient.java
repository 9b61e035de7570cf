/*
 * When the client starts, installs the bundled resource packs into the game directory that the
 * Fabric loader reports.
 */
package com.veltavia.quintmenu.client;

import com.veltavia.quintmenu.BundledResourcePackInstaller;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class QuintMenuModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        BundledResourcePackInstaller.install(FabricLoader.getInstance().getGameDir());
    }
}
