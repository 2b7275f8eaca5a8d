package lorviDex.wire;

/**
 * Stand-in: the hash that identifies a WING node by its path; the algorithm is not part of this
 * build, so no hash is made up and {@link #hash} refuses.
 */
public final class PathHash {
    /** The text of the refusal. */
    public static final String NOT_SUPPORTED = "WING node hashes are not supported in this build";

    private PathHash() {
    }

    /**
     * The hash of a node path such as "$syscfg.consolename".
     *
     * @throws UnsupportedOperationException always, as the hash function is not available
     */
    public static int hash(String path) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }
}
