package lorviDex.progress;

/**
 * Hears how far a download or another long task has come.
 */
public interface ProgressListener {

    /**
     * @param current  bytes done so far, or -1 where unknown
     * @param total    bytes in all, or -1 where unknown
     * @param progress the part done, in percent
     */
    void downloadProgressChanged(long current, long total, float progress);
}
