package lorviDex.device2;

import lorviDex.channel6.DataSource;
import lorviDex.config.JsonObject;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;

/**
 * One firmware line of a mixer model: its name, the firmware versions it supports and the data
 * model it builds for a console running it.
 */
public abstract class Device {
    public final MixerModel model;
    /** The console's firmware version this entry was last tried with. */
    public Range output;
    /**
     * Feature flags and counts of the console (for example "ufx" or "dcaCount"), set by the entry
     * itself or filled when connecting.
     */
    public final JsonObject controls = new JsonObject();
    /** What the consoles of this firmware line can do. */
    public final Capabilities capabilities = new Capabilities();

    protected Device(MixerModel model) {
        this.model = model;
    }

    public abstract String getName();

    public abstract DataSource<?> createInput();

    /**
     * The supported firmware lines, oldest first.
     */
    public abstract Range[] getOutputs();

    /**
     * The variant of the console's platform that the firmware line runs on, as the line's object
     * registry is built for it; which variants there are is not known to this build, so it is 0.
     */
    public int getVariant() {
        return 0;
    }

    public final JsonObject getControls() {
        return controls;
    }

    /** The status of the console of this firmware line, as its pages ask for it. */
    public final Status status = new Status();

    public final Status getStatus() {
        return status;
    }

    /**
     * Stand-in: the status of a console (e.g. the state of its USB player) that a page asks to be
     * read again when it is shown; which request reads it again is not known to this build, so
     * {@link #refresh} asks nothing.
     */
    public static final class Status {
        public void refresh() {
        }
    }

    /** The same as {@link #getControls()}. */
    public final JsonObject preferences() {
        return controls;
    }

    /** Capability flags of a firmware line. */
    public static final class Capabilities {
        /** Whether the console offers only a reduced feature set. */
        public boolean limited;
    }
}
