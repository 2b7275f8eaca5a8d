package lorviDex.console;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Element;
import lorviDex.device2.Device;
import lorviDex.params.ParameterFactory;
import lorviDex.strips.ChannelStrip;

import java.util.List;

/**
 * A console model whose channel layout its parts reach as {@link #model} or {@link #options} and
 * whose parameters they make through {@link #observables}.
 */
public abstract class Console extends DataSource<MixerBase> {
    /** The channel layout of the console; the same object as {@link #mixer}. */
    public final MixerBase model;
    public final MixerBase options;
    /** Makes the console's parameters; the same object as {@link #params}. */
    public final ParameterFactory observables;

    protected Console(Device device) {
        super(device);
        this.model = this.options = this.mixer;
        this.observables = this.params;
    }

    /** The strips of one channel type. */
    public final List<ChannelStrip> groupByType(Element type) {
        return this.stripsFor(type);
    }

    /** Tells the views that the strips or their sends changed. */
    public void update() {
        this.fireChanged();
    }
}
