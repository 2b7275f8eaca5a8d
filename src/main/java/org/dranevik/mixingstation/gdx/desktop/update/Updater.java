package org.dranevik.mixingstation.gdx.desktop.update;

import lorviDex.updates.UpdateListener;

import java.io.File;
import java.io.IOException;

/**
 * Installs a given version of the program on the platform it runs on; the package of the version
 * is fetched through the client of the update server.
 */
public abstract class Updater {

    protected final CdnClient cdnClient = new CdnClient();

    public abstract void update(UpdateListener listener, String version) throws IOException;

    /** The file of the name in the folder. */
    protected final File resolve(File folder, String name) {
        return new File(folder, name);
    }
}
