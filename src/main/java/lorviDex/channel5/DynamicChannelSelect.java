/*
 * Chooses a strip according to channelSource. 0 follows the frame's selection index into the data
 * source strips and 1 follows the layer host's bus parameter. 2 takes binding layerChannel, plus
 * the host's offset parameter, on the current layer. 3 takes binding layerOffset on layer
 * layerChannel. activate subscribes to the relevant parameters and to the layer host. Each change
 * flows through DynamicChannelListener or applySelection into applySource. reset removes those
 * listeners again, so the two calls must be paired. channelIndex keeps the chosen binding's mix
 * index for sof, or -99 when the source is not a layer binding.
 */
package lorviDex.channel5;

import lorviDex.binding4.Binding;
import lorviDex.channel6.DataSource;
import lorviDex.context.Context;
import lorviDex.config.JsonObject;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerHost;
import lorviDex.layers.LayerListener;
import lorviDex.param.ParamNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;
import java.util.List;

public final class DynamicChannelSelect extends ChannelSelector implements LayerListener {

    /**
     * Layer binding index for source 2, or layer index for source 3; saved as "offset".
     */
    public int layerChannel;
    /**
     * Binding index within the fixed layer for source 3; saved as "offset2".
     */
    public int layerOffset;
    public int channelSource;
    private Parameter<Integer> channelValue;
    DataSource<?> channelData;
    /**
     * Mix index of the last loaded binding; -99 after a channel or bus selection.
     */
    int channelIndex;
    private Parameter<Integer> offsetValue;
    private final DynamicChannelListener listener = new DynamicChannelListener();
    private LayerHost layerSource;

    public DynamicChannelSelect(Context context) {
        super("dynChSelect", context);
    }

    @Override
    public final String getLabel() {

        // For example, source 3 with layerChannel 2 and layerOffset 5 gives "Layer 2,5". Source 2
        // and any unknown source fall to the last branch.
        if (channelSource == 0) return "Selected ch";
        else if (channelSource == 1) return "Bus master";
        else if (channelSource == 3) return "Layer "+ layerChannel +","+ layerOffset;
        else return "Layer ch "+ layerChannel;
    }

    @Override
    public final void readConfig(JsonObject object) {

        super.readConfig(object);
        object.putInt("chSrc", channelSource);
        object.putInt("offset", layerChannel);
        object.putInt("offset2", layerOffset);
    }

    @Override
    public final void writeConfig(JsonObject object) {

        super.writeConfig(object);
        // Integer.MIN_VALUE marks a missing "chSrc". The older "src" key is then tried, and
        // without it the current source stays.
        if ((channelSource = object.getInt("chSrc", Integer.MIN_VALUE)) == Integer.MIN_VALUE) channelSource = object.getInt("src", channelSource);
        layerChannel = object.getInt("offset", 0);
        layerOffset = object.getInt("offset2", 0);
    }

    @Override
    public final void increment() {
        // Source 2 advances the binding index and source 3 the binding within the fixed layer.
        // Other sources use the superclass step.
        if (channelSource == 2) layerChannel++;
        else if (channelSource == 3) layerOffset++;
        else super.increment();
    }

    @Override
    public final void activate() {

        if (channelSource == 0) channelValue = host.getFrame().selection;
        else if (channelSource == 1) {
            // The bus master source never follows sof.
            followSof = false;
            channelValue = host.getLayerHost().getBusParam();
        }
        else if (channelSource == 2) {
            layerSource = host.getLayerHost();
            layerSource.addListener(this);
            channelValue = layerSource.getChannelParam();
            offsetValue = layerSource.getOffsetParam();
            // Changes to the host's offset parameter also reselect, because loadChannel adds its
            // value.
            if (offsetValue != null) offsetValue.addListener(listener);
        }
        else if (channelSource == 3) {
            channelValue = null;
            layerSource = host.getLayerHost();
            layerSource.addListener(this);
        }
        else {
            // Unknown sources bind nothing and return before subscribing or activating the
            // superclass.
            channelValue = null;
            return;
        }
        channelData = host.getDataSource();

        subscribeSof();

        if (channelValue != null) {
            channelValue.addListener(listener);
            // Pushes the current value once so a strip is bound without waiting for the first
            // change.
            listener.onIndexChanged(channelValue.getValue());
        } else {
            // Source 3 has no channel parameter, so the fixed layer and offset are resolved
            // directly.
            applySelection();
        }
        super.activate();
    }

    @Override
    public final void reset() {

        super.reset();
        // Unsubscribes in the same per-source way activate subscribed.
        if (channelValue != null) {
            channelValue.removeListener(listener);
            channelValue = null;
        }
        if (channelSource == 2 || channelSource == 3) {
            if (layerSource != null) layerSource.removeListener(this);
        }
        if (channelSource == 2) {
            if (offsetValue != null) {
                offsetValue.removeListener(listener);
                offsetValue = null;
            }
        }
    }

    @Override
    public final ParamNode createNode() {

        final ParamNode root = super.createNode();
        final ParamNode channel;
        (channel = ParamNode.of("Channel")).tag = "chSrc";
        final ParamNode channelSource;
        (channelSource = channel).add(ParamNode.of("Selected channel").setData(0));
        channelSource.add(ParamNode.of("Bus master").setData(1));
        final ParamNode layer;
        (layer = ParamNode.of("Current layer")).tag = "offset";
        final ParamNode currentLayer = layer.setData(2);
        channelSource.add(currentLayer);
        // Options 0–39 under "Current layer" set "offset", the key loaded into layerChannel.
        for (int order = 0; order < 40; order++) currentLayer.add(ParamNode.of("Offset "+ order).setData(order));
        // layer ch index select

        final LayerHost layers = host.getLayerHost();
        // One shared set of 40 offset entries is added under every layer entry below.
        final ParamNode offset = ParamNode.of((String)null);
        for (int order = 0; order < 40; order++) offset.add(ParamNode.of("Offset "+ order).setData(order));

        final ParamNode root2 = ParamNode.of("Layer");
        final ParamNode root3;
        (root3 = root2).tag = "offset";
        final ParamNode layersParam = root3.setData(3);
        final int count = layers.getLayerCount();
        // Always 32 layer entries. Layers at or beyond the host's count are labelled "N/A", and
        // each entry sets "offset" while its children set "offset2".
        for (int order = 0, limit = 32; order < limit; order++) {

            final String label = order +": "+ (order < count ? layers.getLayer(order).getLabel() : "N/A");
            final ParamNode layer2;
            (layer2 = ParamNode.of(label)).tag = "offset2";
            layersParam.add(layer2.setData(order).addAll(offset.children));
        } // layer index select

        channelSource.add(layersParam);
        root.addFirst(channelSource);
        return root;
    }

    @Override
    public final int getSofIndex() {

        // For source 2 in sof-following mode, the bound binding's mix index replaces the default
        // sof index.
        if (followSof && channelSource == 2 && channelIndex != -99) return channelIndex;
        return super.getSofIndex();
    }

    @Override
    public final void applySelection() {

        // Sources 0 and 1 never store a layer host during activate, so here they do nothing.
        if (layerSource == null) return;
        if (channelSource == 2) {
            loadChannel(layerSource.getCurrentLayer(), layerChannel);
        } else if (channelSource == 3) {
            // A layer index at or past the host's layer count binds no strip.
            if (layerChannel >= layerSource.getLayerCount()) {
                applySource((ChannelStrip)null);
                return;
            }
            loadChannel(layerSource.getLayer(layerChannel), layerOffset);
        }
    }

    private void loadChannel(Layer layer, int offset) {

        final List<Binding> bindings = layer.getBindings();
        // For example, requested binding 3 with an offset parameter of 2 loads binding 5. Any sum
        // outside the binding list binds no strip.
        if (offsetValue != null) offset += offsetValue.getValue();
        if (offset < 0 || offset >= bindings.size()) {
            applySource((ChannelStrip)null);
            return;
        }
        final Binding binding = bindings.get(offset);
        // Kept so getSofIndex and ChannelSelectBase.resolveSofIndex can report this binding's mix.
        channelIndex = binding.mix;
        applySource(binding.target);
    }

    final class DynamicChannelListener implements ParameterListener {

        @Override
        public final void dataChanged(Object oldValue, Object value) {
            onIndexChanged((Integer)oldValue);
        }

        public final void onIndexChanged(Integer value) {

            // Channel and bus selections clear channelIndex to -99. The selected channel is
            // range-checked against channelData.strips, and an out-of-range index binds no strip.
            if (channelSource == 1) {
                channelIndex = -99;
                applySource(channelData.getStrip(value));
            } else if (channelSource == 0) {
                channelIndex = -99;
                if (value >= channelData.strips.length || value < 0) applySource((ChannelStrip)null);
                else applySource(channelData.strips[value]);
            } else if (channelSource == 2) {
                // For the current layer source, any index or offset change recomputes the binding
                // from stored fields.
                applySelection();
            }
        }
    }
}
