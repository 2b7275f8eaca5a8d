package lorviDex.range;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds firmware ranges from version components or from version text such as "1.4.0" or
 * "2.07 r1234".
 */
public final class RangeFactory {
    private RangeFactory() {
    }

    public static Range of(int... parts) {
        return new Range(parts);
    }

    public static Range create(int... parts) {
        return of(parts);
    }

    /**
     * Reads at most maxParts dot-separated components in the given radix. Each component counts
     * only its leading digits, and reading stops at the first component without any.
     */
    public static Range parse(String text, int maxParts, int radix) {
        List<Integer> parts = new ArrayList<>();
        if (text != null) {
            for (String piece : text.trim().split("\\.")) {
                if (parts.size() >= maxParts) {
                    break;
                }
                int end = 0;
                // Nine digits at most, so a component always fits an int.
                while (end < piece.length() && end < 9 && Character.digit(piece.charAt(end), radix) >= 0) {
                    end++;
                }
                if (end == 0) {
                    break;
                }
                parts.add(Integer.parseInt(piece.substring(0, end), radix));
            }
        }
        int[] values = new int[parts.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = parts.get(i);
        }
        return new Range(values);
    }

    public static Range of(String text, int maxParts, int radix) {
        return parse(text, maxParts, radix);
    }

    public static Range create(String text, int maxParts, int radix) {
        return parse(text, maxParts, radix);
    }
}
