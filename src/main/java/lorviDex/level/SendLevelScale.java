package lorviDex.level;

import lorviDex.control.RangeParam;
import lorviDex.convert.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The scale of a send level whose range depends on the type of the mix it sends to: the scale of
 * the mix type set last, or the default scale for a type without one of its own.
 */
public final class SendLevelScale extends RangeParam {
    private final Context fallback;
    private final Map<Integer, Context> byType = new HashMap<>();

    public SendLevelScale(Context fallback) {
        super(fallback);
        this.fallback = fallback;
    }

    /** Gives a mix type a scale of its own. */
    public SendLevelScale put(int mixType, Context scale) {
        byType.put(mixType, scale);
        return this;
    }

    /** Switches to the scale of a mix type. */
    public void setMixType(int mixType) {
        update(byType.getOrDefault(mixType, fallback));
    }
}
