package lorviDex.scaletypes;

import lorviDex.convert.Context;
import lorviDex.format.Format;
import lorviDex.scale.TickMark;

/**
 * Fader level context in dB: four linear pieces, finer towards the top, ending at top dB (+10 by
 * default); the bottom of the fader reads as minus infinity.
 */
public class DbScale extends Context {
    private final float top;
    private final String label;

    public DbScale(int top, String label) {
        super(1f / 1023f);
        this.top = top;
        this.label = label;
    }

    public DbScale(int top) {
        this(top, "Level");
    }

    public DbScale() {
        this(10);
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getUnit() {
        return "dB";
    }

    @Override
    public float toValue(float normalized) {
        float db;
        if (normalized < 0.0625f) db = normalized * 480f - 90f;
        else if (normalized < 0.25f) db = (normalized - 0.0625f) * 160f - 60f;
        else if (normalized < 0.5f) db = (normalized - 0.25f) * 80f - 30f;
        else db = (normalized - 0.5f) * 40f - 10f;
        return db - 10f + top;
    }

    @Override
    public float fromValue(float value) {
        float db = value + 10f - top;
        float n;
        if (db < -60f) n = (db + 90f) / 480f;
        else if (db < -30f) n = (db + 60f) / 160f + 0.0625f;
        else if (db < -10f) n = (db + 30f) / 80f + 0.25f;
        else n = (db + 10f) / 40f + 0.5f;
        return Math.max(0f, Math.min(1f, n));
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return normalized <= 0f ? "-\u221e" : Format.format(toDisplay(normalized), 1, true);
    }

    /**
     * Marks every 5 dB from the top down to -10 dB, then every 10 dB down to -60 and
     * minus infinity at the bottom; unity and the ends are major.
     */
    @Override
    public TickMark[] getTicks() {
        java.util.List<TickMark> marks = new java.util.ArrayList<>();
        for (int db = (int) top; db >= -60; db -= db > -10 ? 5 : 10) {
            marks.add(new TickMark(fromValue(db), (db > 0 ? "+" : "") + db, db == 0 || db == top));
        }
        marks.add(new TickMark(0f, "-\u221e", true));
        return marks.toArray(new TickMark[0]);
    }
}
