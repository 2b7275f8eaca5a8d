package lorviDex.channel5;

import lorviDex.binding2.BooleanBinding;
import lorviDex.binding2.BoundParam;
import lorviDex.binding4.Binding;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerHost;
import lorviDex.observable.Observables;
import lorviDex.param.ParamNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

import java.util.List;

/**
 * Selects a channel: on while the channel is the selected one; switching it on selects it. In mode
 * {@link #ABSOLUTE} the channel is the strip at {@link #target}; in mode {@link #IN_LAYER} it is
 * the strip at position {@link #target} of the shown layer.
 */
public final class SelectChannel extends SettingBase {
    public static final int IN_LAYER = 0, ABSOLUTE = 1;

    public int mode = ABSOLUTE;
    public int target;

    private final Parameter<Boolean> selected = Observables.of(Boolean.FALSE);
    private final ParameterListener<Integer> selectionListener = (index, source) -> this.follow();
    private final ParameterListener<Boolean> selectedListener = (on, source) -> {
        if (source != this && Boolean.TRUE.equals(on)) {
            this.select(source);
        } else if (source != this) {
            this.follow();
        }
    };

    public SelectChannel(Context context) {
        super("selectCh", context);
    }

    /** The index of the strip the action selects, or -1 where there is none. */
    public int resolve() {
        if (this.mode == ABSOLUTE) {
            return this.target;
        }
        final LayerHost layers = this.host.getLayerHost();
        final Layer layer = layers == null ? null : layers.getActiveLayer();
        if (layer == null) {
            return -1;
        }
        final List<Binding> bindings = layer.getBindings();
        if (this.target < 0 || this.target >= bindings.size()) {
            return -1;
        }
        final ChannelStrip strip = bindings.get(this.target).target;
        return strip == null || strip.target == null ? -1 : strip.target.index;
    }

    private void select(Object source) {
        final int index = this.resolve();
        if (index >= 0) {
            this.host.getFrame().selection.setValue(index, source);
        }
    }

    private void follow() {
        final Integer current = this.host.getFrame().selection.getValue();
        final boolean on = current != null && current == this.resolve();
        this.selected.setValue(on, this);
    }

    @Override
    public String getLabel() {
        if (this.host.getDataSource() != null) {
            final ChannelStrip strip = this.host.getDataSource().getStrip(this.resolve());
            if (strip != null) {
                return "Select " + strip;
            }
        }
        return "Select " + (this.target + 1);
    }

    @Override
    public void activate() {
        this.host.getFrame().selection.addListener(this.selectionListener);
        this.selected.addListener(this.selectedListener);
        this.follow();
        final BoundParam<Boolean> binding = new BooleanBinding(this);
        this.binding = binding;
        binding.bind(this.selected);
        super.activate();
    }

    @Override
    public void reset() {
        super.reset();
        this.host.getFrame().selection.removeListener(this.selectionListener);
        this.selected.removeListener(this.selectedListener);
    }

    @Override
    public ParamNode createNode() {
        final ParamNode root = ParamNode.empty();
        final ParamNode channels = ParamNode.of("Channel");
        channels.tag = "id";
        root.add(channels);
        if (this.host.getDataSource() != null) {
            final ChannelStrip[] strips = this.host.getDataSource().strips;
            for (int i = 0; i < strips.length; i++) {
                channels.add(ParamNode.of(String.valueOf(strips[i])).setData(i));
            }
        }
        return root;
    }

    @Override
    public void readConfig(JsonObject data) {
        data.put("mode", this.mode);
        data.put("id", this.target);
    }

    @Override
    public void writeConfig(JsonObject data) {
        this.mode = data.getInt("mode", this.mode);
        this.target = data.getInt("id", this.target);
    }
}
