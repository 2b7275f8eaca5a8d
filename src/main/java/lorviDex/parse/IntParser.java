package lorviDex.parse;

/**
 * Reads whole numbers as the console writes them in its text replies: plain numbers, or the names
 * of EQ band types, which stand for their number (LCut 0, LShv 1, PEQ 2, VEQ 3, HShv 4, HCut 5).
 */
public final class IntParser {
    private static final String[] EQ_TYPES = {"LCut", "LShv", "PEQ", "VEQ", "HShv", "HCut"};

    private IntParser() {
    }

    public static int parse(String text) {
        final String value = text.trim();
        for (int i = 0; i < EQ_TYPES.length; i++) {
            if (EQ_TYPES[i].equalsIgnoreCase(value)) {
                return i;
            }
        }
        return Integer.parseInt(value);
    }
}
