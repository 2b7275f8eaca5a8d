package lorviDex.layers;

import lorviDex.channel6.ChannelMode;
import lorviDex.channels3.Element;
import lorviDex.channels3.IndexedList;
import lorviDex.choice.ChoiceOption;
import lorviDex.param.Parameter;
import lorviDex.source.ChannelSource;

import java.util.List;

/**
 * The layers of the mixer view and which of them is shown: the regular layers in order, the bus
 * layer (index -2) and the master layer (index -1), the selected layer and the sends-on-fader
 * selection.
 */
public interface LayerHost {

    /** Replaces the layers with the default grouping of the layout. */
    void resetLayers();

    void addListener(LayerListener listener);

    void removeListener(LayerListener listener);

    BusLayer getBusLayer();

    MasterLayer getMasterLayer();

    Layer getActiveLayer();

    /** The index of the shown layer. */
    Parameter<Integer> getActiveLayerSetting();

    /** The strip whose master fader the master layer shows, -1 for none. */
    Parameter<Integer> getLayerSource();

    Parameter<Integer> getSofIndexSetting();

    Parameter<Boolean> getSofEnabledSetting();

    int getActiveLayerIndex();

    /** The strip selected for sends on fader, -1 for none. */
    int getActiveChannelIndex(boolean followLayer);

    /** The position of the first shown fader within the shown layer. */
    Parameter<Integer> getTargetIndexSetting();

    /** The layer at an index; -1 gives the master layer, -2 the bus layer. */
    Layer getLayer(int index);

    int getLayerCount();

    List<ChoiceOption<ChannelSource>> getSourceOptions();

    /** Every entry of the layer list, layers and spacers, in order. */
    List<ChannelMode> getChannelBindings();

    void setSofSelected(boolean selected);

    void selectPreviousLayer(Object source);

    void selectNextLayer(Object source);

    /** The number of faders shown side by side. */
    int getChannelCount();

    int clampChannelCount(int count);

    int getDisplayChannelCount();

    int resolveChannelCount(int count);

    /** Builds the layers again from their stored form. */
    void applyLayers();

    LayerSelection getSelectionModel();

    /** Whether the faders shown side by side are fitted to the layer. */
    boolean isMaxChannels();

    List<Layer> createLayers(List<LayerSpec> specs, IndexedList<Element> elements);

    default Layer getCurrentLayer() {
        return getActiveLayer();
    }

    default int getCount() {
        return getLayerCount();
    }

    default Parameter<Integer> getLayerValue() {
        return getActiveLayerSetting();
    }

    default Parameter<Integer> getChannelParam() {
        return getActiveLayerSetting();
    }

    default Parameter<Integer> getOffsetParam() {
        return getTargetIndexSetting();
    }

    default Parameter<Integer> getChannelParameter() {
        return getTargetIndexSetting();
    }

    default Parameter<Integer> getBusParam() {
        return getLayerSource();
    }

    default Layer getChannelList() {
        return getActiveLayer();
    }

    default void selectPrevious(Object source) {
        selectPreviousLayer(source);
    }

    default void selectNext(Object source) {
        selectNextLayer(source);
    }
}
