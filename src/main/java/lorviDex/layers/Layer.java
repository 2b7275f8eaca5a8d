package lorviDex.layers;

import lorviDex.binding4.Binding;
import lorviDex.binding4.BindingFactory;
import lorviDex.channel6.DataSource;
import lorviDex.model.ObservableModel;
import lorviDex.project.Item;
import lorviDex.project.SampleLocation;
import lorviDex.strips.ChannelStrip;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layer of the mixer view: a named, ordered set of faders, each bound to a channel (or to one of
 * the channel's sends) of the connected mixer.
 */
public class Layer {
    protected final List<Binding> bindings = new CopyOnWriteArrayList<>();
    protected final LayerSlot slot = new LayerSlot();
    protected String name = "";
    protected BindingFactory factory;
    public boolean isMaster;
    /** Position of the layer; -1 for the master layer, -2 for the bus layer. */
    public int index;
    /** Whether the master fader is shown after the layer's faders. */
    public boolean masterEnabled;
    /** The strip whose sends the layer shows on its faders, -1 for none. */
    public int sofChannel = -1;

    /**
     * Takes the name and channels of a layer file entry; channels are bound in the source's
     * current layout, IDCA groups from the model. Returns whether entries of the file were
     * dropped (entries without a location).
     */
    public boolean load(lorviDex.project.Layer layer, BindingFactory factory, ObservableModel model, DataSource<?> source) {
        clear();
        this.factory = factory;
        this.name = layer.name != null ? layer.name : "";
        this.slot.visible = layer.visible;
        boolean changed = false;
        for (Item item : layer.items) {
            if (item == null || item.location == null) {
                changed = true;
                continue;
            }
            Binding binding = factory.bind(item.location, item.mixId);
            if (item.location.type == -2 && model != null) {
                binding.target = modelItem(model, item.location);
            }
            bindings.add(binding);
        }
        return changed;
    }

    /**
     * Same as {@link #load}, for a copy of another layer; a copy, like a layer file entry, may fail
     * to be taken up.
     */
    public void configure(lorviDex.project.Layer layer, BindingFactory factory, ObservableModel model, DataSource<?> source)
            throws lorviDex.config.ConfigException {
        load(layer, factory, model, source);
    }

    /** The layer as a layer file entry. */
    public lorviDex.project.Layer createLayer(BindingFactory factory) {
        lorviDex.project.Layer layer = new lorviDex.project.Layer();
        layer.name = name;
        layer.visible = slot.visible;
        for (Binding binding : bindings) {
            Item item = new Item(new SampleLocation(binding.location.type, binding.location.offset));
            item.mixId = binding.mix;
            layer.items.add(item);
        }
        return layer;
    }

    public void addBinding(Binding binding) {
        bindings.add(binding);
    }

    public List<Binding> getBindings() {
        return bindings;
    }

    /** Unbinds every fader and empties the layer. */
    public void clear() {
        if (factory != null) {
            for (Binding binding : bindings) {
                factory.release(binding);
            }
        }
        bindings.clear();
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return getName();
    }

    public int getChannelCount() {
        return bindings.size();
    }

    public int getCount() {
        return getChannelCount();
    }

    public LayerSlot getSlot() {
        return slot;
    }

    /** Whether the layer shows the sends of one strip. */
    public boolean isSofActive() {
        return sofChannel >= 0;
    }

    public int getSofChannel() {
        return sofChannel;
    }

    private static ChannelStrip modelItem(ObservableModel model, SampleLocation location) {
        if (location.offset < 0 || location.offset >= model.items.size()) {
            return null;
        }
        Object item = model.items.get(location.offset);
        return item instanceof ChannelStrip ? (ChannelStrip) item : null;
    }
}
