package lorviDex.session;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.params.ParameterFactory;

/**
 * The parts of a mixer model that the WING strip builders read: its channel layout (the device
 * the strips belong to) and the factory of its console values.
 */
public final class DeviceSession {
    /** The channel layout of the model. */
    public final MixerBase device;
    public final ParameterFactory parameterFactory;

    public DeviceSession(DataSource<?> source) {
        this.device = source.mixer;
        this.parameterFactory = source.factory;
    }
}
