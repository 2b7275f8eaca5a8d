package lorviDex.band;

/**
 * Names which editor shows an EQ of a strip: the key of the panel the EQ's model uses.
 */
public final class BandRef {
    private final String key;

    public BandRef(String key) {
        this.key = key;
    }

    public String key() {
        return this.key;
    }

    @Override
    public String toString() {
        return this.key;
    }
}
