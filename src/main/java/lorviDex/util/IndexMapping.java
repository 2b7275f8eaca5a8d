package lorviDex.util;

/**
 * Maps a table index to the value a console stores for it and back: the console keeps the index
 * with 32768 added, so index 5 is stored as 32773.
 */
public final class IndexMapping {
    private static final int OFFSET = 32768;

    private IndexMapping() {
    }

    public static int toValue(int index) {
        return index + OFFSET;
    }

    public static int toIndex(int value) {
        return value - OFFSET;
    }
}
