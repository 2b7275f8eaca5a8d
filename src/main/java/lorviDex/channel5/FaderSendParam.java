package lorviDex.channel5;

import lorviDex.binding2.BooleanBinding;
import lorviDex.binding2.BoundParam;
import lorviDex.channel6.DataSource;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.layers.LayerHost;
import lorviDex.observable.Observables;
import lorviDex.param.ParamNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

/**
 * Sends on fader for one bus: while on, the faders show the sends of all strips to the bus. The
 * bus is the strip at {@link #sendIndex}, or the selected strip for -1. {@link #state} is on
 * while sends on fader are shown for this bus; switching it shows or leaves them.
 */
public final class FaderSendParam extends SettingBase {
    /** The strip whose sends go on the faders; -1 for the selected strip. */
    public int sendIndex = -1;
    /** Whether sends on fader are shown for the bus. */
    public final Parameter<Boolean> state = Observables.of(Boolean.FALSE);

    private LayerHost layers;
    private final ParameterListener<Object> layerListener = (value, source) -> this.followLayers(source);
    private final ParameterListener<Boolean> stateListener = (on, source) -> this.applyState(on, source);

    public FaderSendParam(Context context) {
        super("sendsOnFader", context);
    }

    @Override
    public String getLabel() {
        final ChannelStrip strip = this.bus();
        if (strip == null) {
            return this.sendIndex < 0 ? "Sends on fader" : "Sends on fader " + (this.sendIndex + 1);
        }
        return "SoF " + strip;
    }

    /** The strip of the bus, or null where there is none. */
    private ChannelStrip bus() {
        final DataSource<?> source = this.host.getDataSource();
        if (source == null) {
            return null;
        }
        final int index = this.sendIndex >= 0 ? this.sendIndex : this.host.getFrame().selection.getValue();
        return source.getStrip(index);
    }

    private int busIndex() {
        return this.sendIndex >= 0 ? this.sendIndex : this.host.getFrame().selection.getValue();
    }

    @Override
    public void activate() {
        this.layers = this.host.getLayerHost();
        if (this.layers != null) {
            this.layers.getSofIndexSetting().addListener((ParameterListener) this.layerListener);
            this.layers.getSofEnabledSetting().addListener((ParameterListener) this.layerListener);
            this.followLayers(null);
        }
        this.state.addListener(this.stateListener);
        final BoundParam<Boolean> binding = new BooleanBinding(this);
        this.binding = binding;
        binding.bind(this.state);
        super.activate();
    }

    @Override
    public void reset() {
        super.reset();
        this.state.removeListener(this.stateListener);
        if (this.layers != null) {
            this.layers.getSofIndexSetting().removeListener((ParameterListener) this.layerListener);
            this.layers.getSofEnabledSetting().removeListener((ParameterListener) this.layerListener);
            this.layers = null;
        }
    }

    /** Sets the state from what the layers show. */
    private void followLayers(Object source) {
        final Boolean enabled = this.layers.getSofEnabledSetting().getValue();
        final Integer index = this.layers.getSofIndexSetting().getValue();
        final boolean on = Boolean.TRUE.equals(enabled) && index != null && index == this.busIndex();
        if (!Boolean.valueOf(on).equals(this.state.getValue())) {
            this.state.setValue(on, this);
        }
    }

    /** Shows or leaves sends on fader for the bus when the state is switched. */
    private void applyState(Boolean on, Object source) {
        if (source == this || this.layers == null) {
            return;
        }
        if (Boolean.TRUE.equals(on)) {
            this.layers.getSofIndexSetting().setValue(this.busIndex(), this);
            this.layers.getSofEnabledSetting().setValue(Boolean.TRUE, this);
        } else {
            final Integer index = this.layers.getSofIndexSetting().getValue();
            if (index != null && index == this.busIndex()) {
                this.layers.getSofEnabledSetting().setValue(Boolean.FALSE, this);
            }
        }
    }

    @Override
    public ParamNode createNode() {
        final ParamNode root = ParamNode.empty();
        final ParamNode buses = ParamNode.of("Bus");
        buses.tag = "id";
        root.add(buses);
        buses.add(ParamNode.of("Selected").setData(-1));
        final DataSource<?> source = this.host.getDataSource();
        if (source != null) {
            for (int i = 0; i < source.strips.length; i++) {
                buses.add(ParamNode.of(String.valueOf(source.strips[i])).setData(i));
            }
        }
        return root;
    }

    @Override
    public void readConfig(JsonObject data) {
        data.put("id", this.sendIndex);
    }

    @Override
    public void writeConfig(JsonObject data) {
        this.sendIndex = data.getInt("id", this.sendIndex);
    }
}
