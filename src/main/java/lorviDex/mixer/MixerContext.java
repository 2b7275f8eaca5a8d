package lorviDex.mixer;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.control.ControlRegistry;
import lorviDex.device2.Device;

/**
 * A mixer model whose parts (recorders, sync links ...) make their values with {@link #factory}
 * and register them with {@link #registry()}.
 *
 * @param <T> the channel layout of the console
 */
public abstract class MixerContext<T extends MixerBase> extends DataSource<T> {
    protected MixerContext(Device device) {
        super(device);
    }

    /** The registry the parts register their values with. */
    public final ControlRegistry registry() {
        return this.registry;
    }
}
