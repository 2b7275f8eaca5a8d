package lorviDex.context;

import lorviDex.convert.Context;

/**
 * One part of a value as it is entered: a step in display units (whole units, then tenths ...).
 */
public final class ContextPart {
    /** Display units one step of this part moves the value. */
    public final float step;

    public ContextPart(float step) {
        this.step = step;
    }

    /** A value entered in whole units. */
    public static ContextPart[] getParts(Context context) {
        return new ContextPart[]{new ContextPart(1f)};
    }

    /** A value entered in whole units, then in tenths as its second part. */
    public static ContextPart[] get2ndParts(Context context) {
        return new ContextPart[]{new ContextPart(1f), new ContextPart(0.1f)};
    }
}
