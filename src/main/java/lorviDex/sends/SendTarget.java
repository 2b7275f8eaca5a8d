package lorviDex.sends;

import lorviDex.param.Parameter;
import lorviDex.send2.SendItem;

/**
 * A strip's send to one bus as the mixing views use it: the send and its level, on and pan
 * values. The pan is null where the send has no pan of its own; {@link #none()} stands for a strip
 * without a send to the bus.
 */
public final class SendTarget {
    private static final SendTarget NONE = new SendTarget(null, null, null, null, null);

    /** The item the target was found for. */
    public final SendItem item;
    public final Parameter<Float> level;
    public final Parameter<Boolean> on;
    public final Parameter<Float> pan;
    /** The send whose values these are. */
    public final SendItem send;

    public SendTarget(SendItem item, Parameter<Float> level, Parameter<Boolean> on, Parameter<Float> pan,
            SendItem send) {
        this.item = item;
        this.level = level;
        this.on = on;
        this.pan = pan;
        this.send = send;
    }

    /** The target of a strip that has no send to the bus. */
    public static SendTarget none() {
        return NONE;
    }

    public boolean isNone() {
        return send == null;
    }

    public boolean hasPan() {
        return pan != null;
    }
}
