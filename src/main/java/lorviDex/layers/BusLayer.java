package lorviDex.layers;

import lorviDex.binding4.Binding;
import lorviDex.binding4.BindingFactory;
import lorviDex.channel6.DataSource;
import lorviDex.project.SampleLocation;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strips.ChannelStrip;

import java.util.List;

/**
 * The sends-on-fader layer: while a bus is selected ({@link #sofChannel}), its faders are the
 * sends of every strip that sends to that bus.
 */
public final class BusLayer extends Layer {
    private final DataSource<?> source;
    private int boundChannel = -1;

    public BusLayer(DataSource<?> source, BindingFactory factory, MixerSettingsView settings) {
        this.source = source;
        this.factory = factory;
        this.index = -2;
        this.name = "Sends on fader";
    }

    @Override
    public List<Binding> getBindings() {
        if (sofChannel != boundChannel) {
            rebind();
        }
        return bindings;
    }

    @Override
    public int getChannelCount() {
        return getBindings().size();
    }

    private synchronized void rebind() {
        clear();
        boundChannel = sofChannel;
        if (sofChannel < 0) {
            return;
        }
        for (ChannelStrip strip : source.strips) {
            if (strip.target == null || strip.target.index == sofChannel || source.findSend(strip, sofChannel) == null) {
                continue;
            }
            SampleLocation location = SampleLocation.locate(source.layout.elements, strip.target.index);
            if (location != null) {
                bindings.add(factory.bind(location, sofChannel));
            }
        }
    }
}
