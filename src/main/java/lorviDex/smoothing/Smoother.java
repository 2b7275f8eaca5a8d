package lorviDex.smoothing;

import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/**
 * Tap tempo for a time value: each firing of the trigger is a tap, and the average of the last
 * intervals between taps is written to the attached parameter (in seconds when its unit is s,
 * in milliseconds otherwise). A pause longer than {@link #TIMEOUT_MS} starts a new series.
 */
public class Smoother {
    public static final long TIMEOUT_MS = 3000;
    /** How many intervals are averaged. */
    public static final int DEPTH = 4;

    /** Fired on every tap. */
    public final Trigger trigger = new Trigger();
    private final long[] intervals = new long[DEPTH];
    private int count;
    private int next;
    private long lastTap = -1;
    private Parameter<Float> target;

    public void attach(Parameter<Float> target) {
        this.target = target;
        reset();
    }

    public void detach() {
        this.target = null;
        reset();
    }

    private void reset() {
        count = 0;
        next = 0;
        lastTap = -1;
    }

    /** Takes a tap at the given time (ms) and writes the new interval. */
    public synchronized void tap(long nowMs) {
        long last = lastTap;
        lastTap = nowMs;
        if (last < 0 || nowMs - last > TIMEOUT_MS || nowMs <= last) {
            count = 0;
            next = 0;
            return;
        }
        intervals[next] = nowMs - last;
        next = (next + 1) % DEPTH;
        if (count < DEPTH) count++;
        long sum = 0;
        for (int i = 0; i < count; i++) sum += intervals[i];
        write(sum / (float) count);
    }

    private void write(float ms) {
        Parameter<Float> p = target;
        if (p == null) return;
        Context context = p.getContext();
        float value = ms;
        if (context != null) {
            if ("s".equals(context.getUnit())) value = ms / 1000f;
            value = context.clamp(value);
        }
        p.setValue(value, this);
    }

    /** The tap input. */
    public final class Trigger {
        public void fire() {
            tap(System.nanoTime() / 1_000_000L);
        }
    }
}
