/*
 * Implements LayerHost by passing each call unchanged to the host given at construction and
 * returning its result. Most forwarders are final. The eight that are not (the active layer, five
 * setting parameters and two channel counts) are the points a subclass can replace. Calls the
 * delegate makes internally still use its own methods, so an override here does not change, for
 * example, how the delegate clamps channel counts.
 */
package lorviDex.layers;

import lorviDex.param.Parameter;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.ChannelMode;
import lorviDex.channels3.Element;
import lorviDex.channels3.IndexedList;
import lorviDex.source.ChannelSource;

import java.util.List;

public class LayerManagerForwarder implements LayerHost {
    /**
     * Protected so subclasses can reach the wrapped host directly from their overrides.
     */
    protected final LayerHost delegate;

    public LayerManagerForwarder(LayerHost layerHost) {
        this.delegate = layerHost;
    }

    @Override
    public final void resetLayers() {
        this.delegate.resetLayers();
    }

    @Override
    public final void addListener(LayerListener layerListener) {
        this.delegate.addListener(layerListener);
    }

    @Override
    public final void removeListener(LayerListener layerListener) {
        this.delegate.removeListener(layerListener);
    }

    @Override
    public final BusLayer getBusLayer() {
        return this.delegate.getBusLayer();
    }

    @Override
    public final MasterLayer getMasterLayer() {
        return this.delegate.getMasterLayer();
    }

    /**
     * Overridable, but final forwarders such as getActiveChannelIndex go straight to the delegate
     * and never consult this override.
     */
    @Override
    public Layer getActiveLayer() {
        return this.delegate.getActiveLayer();
    }

    @Override
    public Parameter<Integer> getActiveLayerSetting() {
        return this.delegate.getActiveLayerSetting();
    }

    @Override
    public Parameter<Integer> getLayerSource() {
        return this.delegate.getLayerSource();
    }

    @Override
    public Parameter<Integer> getSofIndexSetting() {
        return this.delegate.getSofIndexSetting();
    }

    @Override
    public Parameter<Boolean> getSofEnabledSetting() {
        return this.delegate.getSofEnabledSetting();
    }

    @Override
    public final int getActiveLayerIndex() {
        return this.delegate.getActiveLayerIndex();
    }

    @Override
    public final int getActiveChannelIndex(boolean takeHold) {
        return this.delegate.getActiveChannelIndex(takeHold);
    }

    @Override
    public Parameter<Integer> getTargetIndexSetting() {
        return this.delegate.getTargetIndexSetting();
    }

    @Override
    public final Layer getLayer(int idx) {
        return this.delegate.getLayer(idx);
    }

    @Override
    public final int getLayerCount() {
        return this.delegate.getLayerCount();
    }

    @Override
    public final List<ChoiceOption<ChannelSource>> getSourceOptions() {
        return this.delegate.getSourceOptions();
    }

    @Override
    public final List<ChannelMode> getChannelBindings() {
        return this.delegate.getChannelBindings();
    }

    @Override
    public final void setSofSelected(boolean sofSelected) {
        this.delegate.setSofSelected(sofSelected);
    }

    @Override
    public final void selectPreviousLayer(Object src) {
        this.delegate.selectPreviousLayer(src);
    }

    @Override
    public final void selectNextLayer(Object src) {
        this.delegate.selectNextLayer(src);
    }

    /**
     * Overridable, while clampChannelCount stays final and forwards the raw count, so an override
     * here does not affect it.
     */
    @Override
    public int getChannelCount() {
        return this.delegate.getChannelCount();
    }

    @Override
    public final int clampChannelCount(int count) {
        return this.delegate.clampChannelCount(count);
    }

    /**
     * Overridable; resolveChannelCount is final and forwarded unchanged, so it does not pass
     * through this method.
     */
    @Override
    public int getDisplayChannelCount() {
        return this.delegate.getDisplayChannelCount();
    }

    @Override
    public final int resolveChannelCount(int count) {
        return this.delegate.resolveChannelCount(count);
    }

    @Override
    public final void applyLayers() {
        this.delegate.applyLayers();
    }

    @Override
    public final LayerSelection getSelectionModel() {
        return this.delegate.getSelectionModel();
    }

    @Override
    public final boolean isMaxChannels() {
        return this.delegate.isMaxChannels();
    }

    @Override
    public final List<Layer> createLayers(List<LayerSpec> layerSpecs, IndexedList<Element> layerSet) {
        return this.delegate.createLayers(layerSpecs, layerSet);
    }
}
