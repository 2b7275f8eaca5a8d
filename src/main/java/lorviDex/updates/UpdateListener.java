package lorviDex.updates;

import lorviDex.progress.ProgressListener;

/**
 * Hears how far an update of the program has come, from the download to the installation.
 */
public interface UpdateListener extends ProgressListener {
}
