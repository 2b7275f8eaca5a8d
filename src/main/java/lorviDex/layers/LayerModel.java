package lorviDex.layers;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * The layers of the mixer view as one mixer widget of a custom layout shows them: the shown layer
 * a number of layers after the main view's, the faders starting a number of channels further in,
 * and, where set, a fixed number of faders side by side.
 */
public class LayerModel extends LayerManagerForwarder {
    /** The number of faders shown side by side; -1 (or less than 1) for as many as the main view. */
    public int visibleChannels = -1;
    /** The position of the first fader within the layer, offset from the main view's. */
    public final ChannelOffset channels;
    private int layerOffset;

    public LayerModel(LayerHost layerHost) {
        super(layerHost);
        this.channels = new ChannelOffset(layerHost.getTargetIndexSetting());
    }

    /** Shows the layer this many layers after the main view's, wrapping around. */
    public void setOffset(int layerOffset) {
        this.layerOffset = layerOffset;
    }

    @Override
    public Layer getActiveLayer() {
        final int count = this.delegate.getLayerCount();
        final int index = this.delegate.getActiveLayerSetting().getValue();
        // The master and bus layers (negative indices) and an empty list are shown as they are.
        if (this.layerOffset == 0 || index < 0 || count <= 0) {
            return this.delegate.getActiveLayer();
        }
        return this.delegate.getLayer(Math.floorMod(index + this.layerOffset, count));
    }

    @Override
    public Parameter<Integer> getTargetIndexSetting() {
        return this.channels;
    }

    @Override
    public int getChannelCount() {
        return this.visibleChannels > 0 ? this.delegate.clampChannelCount(this.visibleChannels) : this.delegate.getChannelCount();
    }

    @Override
    public int getDisplayChannelCount() {
        return this.visibleChannels > 0 ? this.getChannelCount() : this.delegate.getDisplayChannelCount();
    }

    /** The first fader position of the main view plus an offset; setting it takes the offset off again. */
    public static final class ChannelOffset extends ParameterAdapter<Integer, Integer> {
        private int offset;

        ChannelOffset(Parameter<Integer> position) {
            super(position);
        }

        public void setOffset(int offset) {
            this.offset = offset;
            this.fireChanged(this);
        }

        @Override
        public Integer convertFrom(Integer value) {
            return (value == null ? 0 : value) + this.offset;
        }

        @Override
        public Integer convertTo(Integer value) {
            return Math.max(0, (value == null ? 0 : value) - this.offset);
        }
    }
}
