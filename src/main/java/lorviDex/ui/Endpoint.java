package lorviDex.ui;

import lorviDex.device.DeviceInfo;

/**
 * An opened MIDI port: its system description, the handle of the backend that drives it, a suffix
 * that tells apart ports with the same name, and a meter of the messages passing it.
 */
public class Endpoint<T> extends DeviceInfo {
    public final T handle;
    /** Null when the name is unique. */
    public String suffix;
    private final Meter meter = new Meter();

    public Endpoint(String name, String identifier, T handle) {
        super(name, identifier);
        this.handle = handle;
    }

    public final Meter meter() {
        return this.meter;
    }
}
