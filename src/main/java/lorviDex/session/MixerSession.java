package lorviDex.session;

import lorviDex.control.ControlRegistry;
import lorviDex.device2.Device;
import lorviDex.channel6.DataSource;
import lorviDex.mixermodel.MixerModel;

/**
 * The data of a console of the StudioLive family: its channel layout is a {@link MixerModel}
 * chosen by the device's model name.
 */
public abstract class MixerSession extends DataSource<MixerModel> {

    /** The channel layout; the same object as {@link #mixer}. */
    public final MixerModel model;

    protected MixerSession(Device device) {
        super(device);
        this.model = this.mixer;
    }

    @Override
    protected MixerModel createMixer() {
        return new MixerModel(device);
    }

    /** The registry the console values are registered with. */
    public final ControlRegistry getParameters() {
        return controls;
    }

    /** Prepares the session's values before the strips and their routing are built. */
    public abstract void initialize();

    /** Whether the main outputs are linked as a stereo pair. */
    public abstract boolean isStereoLinked();
}
