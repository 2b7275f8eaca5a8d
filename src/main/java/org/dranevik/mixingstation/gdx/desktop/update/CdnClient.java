package org.dranevik.mixingstation.gdx.desktop.update;

import lorviDex.progress.ProgressListener;
import org.dranevik.protocols.web.backend.dto.CdnUrlDto;
import org.dranevik.protocols.web.backend.dto.PackageInfoDto;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in: the client of the maker's update server, which gives the releases of a package, its
 * download address, and downloads a version of it. The server is not part of this build and none is
 * reachable, so no update is found: asking for a package's releases or address fails with an
 * IOException.
 */
public final class CdnClient {

    public PackageInfoDto getPackageInfo(String packageName) throws IOException {
        throw new IOException("no update server is reachable in this build");
    }

    public CdnUrlDto getUrl(String packageName) throws IOException {
        throw new IOException("No update found: no update server is reachable in this build");
    }

    public void download(CdnUrlDto url, String packageName, String version, String platform, File target,
            ProgressListener listener) throws IOException {
        throw new IOException("No update found: no update server is reachable in this build");
    }
}
