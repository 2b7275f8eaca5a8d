package lorviDex.settings;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * The range of a delay time in the unit the console shows it in: metres (mode 0), feet (1),
 * milliseconds (2) or samples at 48 kHz (3). All units cover the same longest delay of 500 ms.
 */
public final class UnitConverter extends Context {
    private static final float MAX_MS = 500f;
    private static final float SOUND_SPEED = 343f;
    private static final String[] UNITS = {"m", "ft", "ms", "smp"};
    private static final float[] MAX = {
            MAX_MS / 1000f * SOUND_SPEED,
            MAX_MS / 1000f * SOUND_SPEED / 0.3048f,
            MAX_MS,
            MAX_MS * 48f,
    };
    private static final int[] DECIMALS = {2, 2, 1, 0};

    private int mode = 2;

    public UnitConverter() {
        super(0.001f);
    }

    /** Switches the unit; values are then read and written in the new unit. */
    public void setMode(int mode) {
        if (mode >= 0 && mode < UNITS.length) {
            this.mode = mode;
        }
    }

    @Override
    public float toValue(float normalized) {
        return limit(normalized) * MAX[mode];
    }

    @Override
    public float fromValue(float value) {
        return limit(value / MAX[mode]);
    }

    @Override
    public String getUnit() {
        return UNITS[mode];
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.format(toDisplay(normalized), DECIMALS[mode], false);
    }
}
