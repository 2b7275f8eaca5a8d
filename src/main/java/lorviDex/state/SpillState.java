package lorviDex.state;

import lorviDex.app.Frame;
import lorviDex.channel6.DataSource;
import lorviDex.layers.LayerHost;
import lorviDex.observable.Observables;

/**
 * Whether the layers spill the selected channel: while on, the bus layer shows the sends to the
 * selected strip on its faders; turning it off goes back to the layer shown before.
 */
public final class SpillState extends Observables<Boolean> {
    private final LayerHost layers;
    private final DataSource<?> source;
    private final Frame frame;

    public SpillState(LayerHost layers, DataSource<?> source, Frame frame) {
        super(layers.getActiveLayerSetting().getValue() == -2);
        this.layers = layers;
        this.source = source;
        this.frame = frame;
    }

    @Override
    public Boolean getValue() {
        return layers.getActiveLayerSetting().getValue() == -2;
    }

    @Override
    public void setValue(Boolean value, Object origin) {
        boolean on = Boolean.TRUE.equals(value);
        if (on) {
            int selected = frame.selection.getValue();
            if (source.getStrip(selected) == null) {
                return;
            }
            layers.getBusLayer().sofChannel = selected;
        }
        layers.setSofSelected(on);
        super.setValue(on, origin);
    }
}
