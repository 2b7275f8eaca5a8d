package lorviDex.math;

/**
 * Lookups in tables of values.
 */
public final class Interpolator {
    private Interpolator() {
    }

    /**
     * The index of the table entry nearest to value (the first of equally near ones); -1 for an
     * empty table. The table need not be sorted.
     */
    public static float findIndex(float[] table, float value) {
        int best = -1;
        float bestDistance = Float.POSITIVE_INFINITY;
        for (int i = 0; i < table.length; i++) {
            final float d = Math.abs(table[i] - value);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }
}
