package org.dranevik.mixingstation.gdx.desktop.update;

import lorviDex.updates.UpdateListener;
import org.dranevik.protocols.web.backend.dto.PackageInfoDto;
import org.dranevik.protocols.web.backend.dto.update.AppVersionDto;

import java.io.File;
import java.io.IOException;

/**
 * Installs a given version of the program on the platform it runs on; the package of the version
 * is fetched through the client of the update server.
 */
public abstract class Updater {

    /** The version code of the running program; it is not known to this build (0, as the web API's version gives). */
    public static final long VERSION_CODE = 0L;

    protected final CdnClient cdnClient = new CdnClient();

    /**
     * The newest version of the program on the update branch (the track of the settings'
     * {@code updateBranch}) that is newer than the running one, or null where there is none; fails
     * where the update server cannot be asked.
     */
    public abstract String findUpdate(int branch) throws IOException;

    /** The newest release of the package on the branch newer than the running program, or null. */
    protected static String newestRelease(PackageInfoDto info, int branch) throws IOException {
        if (info.error != null) {
            throw new IOException(info.error);
        }
        AppVersionDto newest = null;
        for (AppVersionDto release : info.data.releases) {
            if (release.track.id == branch && release.versionCode > VERSION_CODE
                    && (newest == null || release.versionCode > newest.versionCode)) {
                newest = release;
            }
        }
        return newest == null ? null : newest.version;
    }

    public abstract void update(UpdateListener listener, String version) throws IOException;

    /** The file of the name in the folder. */
    protected final File resolve(File folder, String name) {
        return new File(folder, name);
    }
}
