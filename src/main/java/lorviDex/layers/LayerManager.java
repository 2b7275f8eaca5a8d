/*
 * Keeps an ordered list of layers, plus a separate bus layer and master layer, and stores them as
 * a JSON project. Layers come from two places. From a saved file, applyFileModel turns each stored
 * entry into a ChannelMode binding. From the data source's layout, ChannelGrouper splits the
 * channels into groups and createLayers loads one Layer per group. registerBinding keeps
 * channelBindings and layers in step, and notifyListeners reports each change. The active layer
 * index, the sof settings and the combined layerSource decide which layer is selected and which
 * channel strip the master layer is bound to.
 */
package lorviDex.layers;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.choice.ChoiceOption;
import lorviDex.config.ConfigException;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.ConfigMapper;
import lorviDex.config.JsonObject;
import lorviDex.binding4.Binding;
import lorviDex.binding4.BindingFactory;
import lorviDex.channel6.ChannelMode;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.derived.CombinedParameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.model.ObservableModel;
import lorviDex.channels3.Element;
import lorviDex.channels3.IndexedList;
import lorviDex.persistence.Reloadable;
import lorviDex.project.Item;
import lorviDex.project.Project;
import lorviDex.project.SampleLocation;
import lorviDex.project.Send;
import lorviDex.settings.MixerSettingsView;
import lorviDex.source.ChannelSource;
import lorviDex.info.ModuleInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LayerManager
        implements ParameterListener, LayerHost, Reloadable {
    /**
     * Guarded by synchronized(this) in addListener, removeListener and notifyListeners.
     */
    private final List<LayerListener> listeners;
    private final LayerSelection selectionModel;
    public final DataSource<?> project;
    /**
     * Holds every binding in order, while layers holds only the processors of MODE_OFF entries, so
     * an index in one list can differ from the other.
     */
    public final List<ChannelMode> channelBindings;
    public final ObservableModel presets;
    public final BindingFactory channelMapper;
    public final LayerFactory layerFactory;
    /**
     * Passed to the layer factory each time a file model is applied.
     */
    public boolean masterEnabled;
    public final List<Layer> layers;
    private final Parameter<Boolean> sofEnabled = Observables.persisted(false, "sofA");
    private final Parameter<Integer> targetIndex = Observables.create(Integer.valueOf(0));
    private final Parameter<Integer> sofIndex = Observables.persisted(0, "sofI");
    /**
     * A combination of sofIndex and sofEnabled; its changes rebind the master layer through
     * dataChanged.
     */
    private final Parameter<Integer> layerSource;
    private final Parameter<Integer> activeLayer = Observables.persisted(0, "aLayer");
    /**
     * The last regular layer index before the bus layer was selected, restored when that selection
     * is dropped.
     */
    private int savedLayerIndex = 0;
    private final MixerSettingsView settings;
    private final BusLayer busLayer;
    private final MasterLayer masterLayer;
    /**
     * The send list written to files; applyChannelSettings replaces it with a list that covers
     * every data source.
     */
    public List<Send> channelSettings = new ArrayList();
    private List<ChoiceOption<ChannelSource>> sourceOptions = new ArrayList();

    public LayerManager(DataSource<?> dataSource, ObservableModel presetModel, MixerSettingsView settingsView) {
        this.listeners = new ArrayList();
        this.layers = new CopyOnWriteArrayList();
        this.channelBindings = new CopyOnWriteArrayList<>();

        this.project = dataSource;
        this.presets = presetModel;
        this.settings = settingsView;
        this.layerFactory = dataSource.getLayerFactory();
        this.channelMapper = new BindingFactory(dataSource);
        this.busLayer = new BusLayer(dataSource, this.channelMapper, settingsView);

        this.masterLayer = new MasterLayer(dataSource);
        // The master layer starts from an empty layer model with index -1, the value getLayer maps
        // to it.
        lorviDex.project.Layer layerModel = new lorviDex.project.Layer();
        layerModel.name = "Bus Master";

        this.masterLayer.load(layerModel, this.channelMapper, presetModel, dataSource);
        this.masterLayer.isMaster = true;
        this.masterLayer.index = -1;

        this.layerSource = new CombinedParameter(this.sofIndex, this.sofEnabled);
        this.layerSource.addListener(this);

        // Binds the master layer once here, since dataChanged only runs on later changes.
        updateMasterLayer();
        // Created last, after every other field is set, because it is handed this manager.
        this.selectionModel = new LayerSelection(this);
    }

    @Override
    public final void applyLayers() {
        // Round-trips the current state through the file model so the layers are rebuilt from
        // their saved form. A ConfigException is dropped, and the layer lists stay as they were
        // because every throw comes before clearLayers.
        try {
            applyFileModel(toFileModel());
        } catch (ConfigException ignored) {
        }
        // Runs even after a failure, so source options are rebuilt from the current sends.
        applyChannelSettings(this.channelSettings);
    }

    @Override
    public final void removeListener(LayerListener layerListener) {
        synchronized (this) {
            this.listeners.remove(layerListener);
        }
    }

    @Override
    public final void addListener(LayerListener layerListener) {
        synchronized (this) {
            this.listeners.add(layerListener);
        }
    }

    // The first entry (value 200) fits the channel count to the layer; the others are fixed counts from 4 up.
    public static ChoiceOption<String>[] channelOptionLabels() {
        ChoiceOption[] options = new ChoiceOption[38];
        options[0] = ChoiceOption.of("Fit channels", 200);
        // Entries 1 to 37 hold the counts 4 to 40, the same range clampChannelCount keeps.
        for (byte index = 0; index < options.length - 1; index++) {
            int i = index + 4;
            options[index + 1] = ChoiceOption.of(String.valueOf(i), i);
        }
        return options;
    }

    @Override
    public final List<ChoiceOption<ChannelSource>> getSourceOptions() {
        return this.sourceOptions;
    }

    @Override
    public final List<ChannelMode> getChannelBindings() {
        return this.channelBindings;
    }

    @Override
    public final LayerSelection getSelectionModel() {
        return this.selectionModel;
    }

    @Override
    public final BusLayer getBusLayer() {
        return this.busLayer;
    }

    @Override
    public final MasterLayer getMasterLayer() {
        return this.masterLayer;
    }

    @Override
    public final Parameter<Integer> getLayerSource() {
        return this.layerSource;
    }

    @Override
    public final int getActiveLayerIndex() {
        return 0;
    }

    private JsonObject toFileModel() throws ConfigException {
        this.channelMapper.refresh();
        Project project = new Project();
        // Every binding, with or without a layer, becomes a layer entry in list order, and
        // applyFileModel reads them back in that order.
        for (ChannelMode elem : this.channelBindings) {
            project.layers.add(elem.process(this.channelMapper));
        }
        project.sends = this.channelSettings;
        project.dcas = this.presets.saveState();
        return project.toJson();
    }

    /**
     * Returns true when any source lacked a saved send and got a default one, which callers treat
     * as a change worth saving. Example: sources 0, 1 and 2 with a saved disabled send for 1 give
     * sends [1, 0, 2], options for 0 and 2 only, and a result of true.
     */
    public final synchronized boolean applyChannelSettings(List<Send> savedSends) {
        List<Send> list = new ArrayList<>(savedSends);
        ChoiceOption[] sources = this.project.sources;
        List<Integer> unsavedSourceIds = new ArrayList();
        for (ChoiceOption<ChannelSource> choiceOption : sources) {
            unsavedSourceIds.add(choiceOption.index);
        }
        List<Send> sends = new ArrayList();
        for (Send send : list) {
            // A saved send is kept even if its id matches no source; it yields an option only when
            // getSource finds one.
            unsavedSourceIds.remove(Integer.valueOf(send.sendId));
            sends.add(send);
        }
        // Sources without saved settings get default, enabled entries.
        for (Integer integer : unsavedSourceIds) {
            Send send = new Send();
            send.enabled = true;
            send.sendId = integer;
            sends.add(send);
        }

        List<ChoiceOption<ChannelSource>> options = new ArrayList();
        for (Send setting : sends) {
            Send send = setting;
            if (send.enabled) {
                ChannelSource channelSource = this.project.getSource(send.sendId);
                if (channelSource != null) {
                    options.add(ChoiceOption.of(channelSource, send.sendId));
                }
            }
        }
        // Both fields are replaced only after the new lists are complete.
        this.sourceOptions = options;
        this.channelSettings = sends;
        return !unsavedSourceIds.isEmpty();
    }

    @Override
    public void saveToFile(File file)
            throws IOException {
        // A missing file is created first, and a failure to create it is reported as an
        // IOException.
        if (!file.exists()) {
            boolean created = file.createNewFile();
            if (!created) {
                throw new IOException("Could not create file");
            }
        }
        JsonObject map;
        try {
            map = toFileModel();
        } catch (ConfigException configException) {
            // Config errors reach callers as an IOException that carries the original as its
            // cause.
            throw new IOException(configException);
        }
        ConfigFileWriter jsonSerializer = new ConfigFileWriter();
        jsonSerializer.write(map, file);
    }

    @Override
    public final void loadFromFile(File file)
            throws IOException {
        boolean changed;

        if (!file.exists()) {
            throw new IOException("File does not exist");
        }
        ConfigFileWriter jsonSerializer = new ConfigFileWriter();
        JsonObject map = jsonSerializer.read(file);
        try {
            changed = applyFileModel(map);
        } catch (ConfigException configException) {
            throw new IOException(configException);
        }
        // The loaded data was changed while applying it, so write the updated form back.
        if (changed) {
            saveToFile(file);
        }
    }

    private boolean applyFileModel(JsonObject document)
            throws ConfigException {
        Project project = new Project();
        ConfigMapper.map(project, document, false);
        // Order matters: migration and sends come first, then the factory flag and the preset
        // state, so layers load against the restored presets.
        boolean changed = project.migrate(this.project);
        changed |= applyChannelSettings(project.sends);
        List<Layer> list = new ArrayList();
        List<ChannelMode> bindings = new ArrayList();
        this.layerFactory.setMasterEnabled(this.masterEnabled);
        this.presets.restoreState(project.dcas);
        for (lorviDex.project.Layer layer : project.layers) {
            ChannelMode channelMode = new ChannelMode(layer.layerType);
            // Only entries whose mode equals MODE_OFF get a Layer; the others stay as bindings
            // without a processor.
            if (channelMode.value == ChannelMode.MODE_OFF.intValue()) {
                Layer newLayer = this.layerFactory.create();
                changed |= newLayer.load(layer, this.channelMapper, this.presets, this.project);
                channelMode.processor = newLayer;
                list.add(newLayer);
            }

            bindings.add(channelMode);
        }

        // Thrown before clearLayers, so a file without layers leaves the current layers in place.
        if (list.isEmpty()) {
            throw new ConfigException("Layer file empty");
        }
        clearLayers();
        int i = -1;
        for (byte index = 0; index < bindings.size(); index++) {
            ChannelMode channelMode = bindings.get(index);
            registerBinding(channelMode);
            // The active layer becomes the first visible layer in file order; with none visible, i
            // stays -1 and index 0 is used.
            if (i == -1 && channelMode.processor != null && channelMode.processor.getSlot().visible) {
                i = this.layers.indexOf(channelMode.processor);
            }
        }
        this.activeLayer.setValue(Integer.valueOf(Math.max(0, i)), (Object) null);
        notifyListeners();
        return changed;
    }

    @Override
    public final String[] getSupportedFileNames() {
        return new String[]{"layer.json", "layer.layer"};
    }

    @Override
    public final void resetLayers() {
        // The 200 fit value is capped at 40 here, so a reset in fit mode builds groups of 40
        // channels.
        int i = Math.min(40, this.settings.getDefaultChannelsPerLayer());
        rebuildLayers(i);
        // An empty saved list gives every source a default, enabled send.
        applyChannelSettings(new ArrayList());
    }

    public final boolean matchesLayout() {
        int i = this.settings.getDefaultChannelsPerLayer();
        // Any setting above 40, including the 200 fit value, gives false without comparing.
        if (i > 40) {
            return false;
        }

        // Rebuilds the grouping rebuildLayers would use, then compares the layer count, each
        // layer's channel count and each binding's target index in order; names are not compared.
        ChannelGrouper channelGrouper = new ChannelGrouper();
        List<LayerSpec> list = channelGrouper.groupChannels(this.project.layout.groups, i);
        if (this.layers.size() != list.size()) {
            return false;
        }
        for (byte layerIndex = 0; layerIndex < this.layers.size(); layerIndex++) {
            Layer layer = this.layers.get(layerIndex);
            LayerSpec layerSpec = list.get(layerIndex);
            if (layer.getChannelCount() != layerSpec.channels.length) {
                return false;
            }
            List<Binding> bindings = layer.getBindings();
            for (byte bindingIndex = 0; bindingIndex < bindings.size(); bindingIndex++) {
                Binding binding = bindings.get(bindingIndex);
                // A binding with no target never matches.
                if (binding.target == null || (binding.target.target).index != layerSpec.channels[bindingIndex])
                    return false;
            }
        }
        return true;
    }

    public final void rebuildLayers(int channelsPerLayer) {
        ChannelGrouper channelGrouper = new ChannelGrouper();
        IndexedList<Element> list = this.project.layout.groups;
        List<LayerSpec> specs = channelGrouper.groupChannels(list, channelsPerLayer);
        clearLayers();
        for (Layer layer : createLayers(specs, list)) {
            // addChannel notifies listeners once for each created layer.
            addChannel(new ChannelMode(layer));
        }
    }

    @Override
    public final List<Layer> createLayers(List<LayerSpec> specs, IndexedList<Element> elements) {
        // Layers are only built and loaded here; registering them is the caller's job, as
        // rebuildLayers does through addChannel.
        List<Layer> list = new ArrayList();
        for (LayerSpec layerSpec : specs) {
            Layer layer = this.layerFactory.create();
            lorviDex.project.Layer layerModel = new lorviDex.project.Layer();
            layerModel.name = layerSpec.name;
            int[] channels;
            int j = (channels = layerSpec.channels).length;
            for (byte position = 0; position < j; position++) {
                int i = channels[position];
                // Each absolute channel index is located in the element list and wrapped as an
                // item of the layer model.
                Item item = new Item(SampleLocation.locate(elements, i));
                layerModel.items.add(item);
            }
            layer.load(layerModel, this.channelMapper, this.presets, this.project);
            list.add(layer);
        }
        return list;
    }

    @Override
    public final ModuleInfo getPanelInfo() {
        return new ModuleInfo(0, "Layers");
    }

    private void clearLayers() {
        // Each layer is cleared before both lists drop it.
        for (Layer layer : this.layers) {
            layer.clear();
        }
        this.channelBindings.clear();
        this.layers.clear();
    }

    @Override
    public final Layer getActiveLayer() {
        return getLayer(this.activeLayer.getValue().intValue());
    }

    @Override
    public final Parameter<Integer> getActiveLayerSetting() {
        return this.activeLayer;
    }

    @Override
    public final Parameter<Boolean> getSofEnabledSetting() {
        return this.sofEnabled;
    }

    @Override
    public final Parameter<Integer> getTargetIndexSetting() {
        return this.targetIndex;
    }

    @Override
    public final Parameter<Integer> getSofIndexSetting() {
        return this.sofIndex;
    }

    @Override
    public final Layer getLayer(int layerIdex) {
        // -2 selects the bus layer and -1 the master layer; an index at or past the end falls back
        // to the first layer.
        switch (layerIdex) {

            case -2:
                return this.busLayer;

            case -1:
                return this.masterLayer;
        }

        if (layerIdex < this.layers.size()) {
            return this.layers.get(layerIdex);
        }
        return this.layers.get(0);

    }

    @Override
    public void dataChanged(Object data, Object sender) {
        // The new value is not used, because updateMasterLayer reads the combined setting again.
        Integer src = (Integer) data;
        updateMasterLayer();
    }

    private void updateMasterLayer() {
        // The master layer is emptied first. A source that is not a channel strip, or whose target
        // is not found in the layout, leaves it with no binding.
        this.masterLayer.clear();

        int channelIndex = this.layerSource.getValue().intValue();
        ChannelSource channelSource = this.project.getSource(channelIndex);

        if (channelSource != null && channelSource.isChannelStrip()) {
            int layerIndex = ((ChannelStrip) channelSource).target.index;
            SampleLocation sampleLocation = SampleLocation.locate(this.project.layout.groups, layerIndex);
            if (sampleLocation == null) {
                return;
            }
            Binding binding = this.channelMapper.bind(sampleLocation, -1);
            this.masterLayer.addBinding(binding);
        }
    }

    @Override
    public final int getActiveChannelIndex(boolean followLayer) {
        // Priority: the active layer's own channel when followLayer is set and that layer has one
        // active, then the global sofIndex when enabled, otherwise -1.
        if (followLayer && getActiveLayer().isSofActive()) {
            return getActiveLayer().getSofChannel();
        }

        if (this.sofEnabled.getValue().booleanValue()) {
            return this.sofIndex.getValue().intValue();
        }

        return -1;
    }

    @Override
    public final int getLayerCount() {
        return this.layers.size();
    }

    public final void addChannel(ChannelMode channelMode) {
        registerBinding(channelMode);
        notifyListeners();
    }

    private void registerBinding(ChannelMode channelMode) {
        // Keeps layers in the same relative order as channelBindings.
        if (channelMode.value == ChannelMode.MODE_OFF.intValue()) {
            this.layers.add(channelMode.processor);
        }
        this.channelBindings.add(channelMode);
    }

    @Override
    public final boolean isMaxChannels() {
        // 200 is the "Fit channels" value from channelOptionLabels.
        return (this.settings.getDefaultChannelsPerLayer() == 200);
    }

    @Override
    public final int getChannelCount() {
        return clampChannelCount(this.settings.getDefaultChannelsPerLayer());
    }

    @Override
    public final int clampChannelCount(int count) {
        // Fit mode takes the active layer's count, and the result is then held within 4 to 40. For
        // example, 2 gives 4, 64 gives 40, and fit with a 12-channel active layer gives 12.
        if (count == 200)
            count = getActiveLayer().getChannelCount();
        return Math.min(40, Math.max(4, count));
    }

    @Override
    public int getDisplayChannelCount() {
        return resolveChannelCount(this.settings.getDefaultChannelsPerLayer());
    }

    @Override
    public final int resolveChannelCount(int count) {
        // Fit mode returns the largest channel count over all layers, or 0 when there are no
        // layers; other values pass through unclamped.
        if (count == 200) {
            count = 0;
            for (Layer layer : this.layers) {
                int j;
                if ((j = layer.getChannelCount()) > count)
                    count = j;
            }
            return count;
        }
        return count;
    }

    @Override
    public final void setSofSelected(boolean selected) {
        if (selected) {
            int idx = this.activeLayer.getValue().intValue();
            // Bus and master indices are not saved, so leaving the bus always returns to a regular
            // layer.
            if (idx != -1 && idx != -2) {
                this.savedLayerIndex = this.activeLayer.getValue().intValue();
            }
            selectLayer(-2);
            return;
        }
        // On leaving, the bus layer's channel is reset and the saved index is used, or 0 if the
        // layer list has since shrunk below it.
        this.busLayer.sofChannel = -1;
        if (this.savedLayerIndex >= this.layers.size())
            this.savedLayerIndex = 0;
        selectLayer(this.savedLayerIndex);
    }

    @Override
    public final void selectPreviousLayer(Object src) {
        int initialIndex;
        int i = initialIndex = this.activeLayer.getValue().intValue();
        // Walks backward with wraparound to the first visible layer; if none is visible, the walk
        // ends back at the starting index, which is set again.
        do {
            if (--i < 0) {
                i = getLayerCount() - 1;
            }
            if ((this.layers.get(i)).getSlot().visible)
                break;
        } while (i != initialIndex);
        this.activeLayer.setValue(Integer.valueOf(i), src);
    }

    @Override
    public final void selectNextLayer(Object src) {
        int count = getLayerCount() - 1;
        int initialIndex;
        int i = initialIndex = this.activeLayer.getValue().intValue();
        // From the bus or master (negative indices), the search starts as if at the last layer, so
        // it begins at index 0.
        if (i < 0) {
            i = initialIndex = count;
        }
        do {
            if (++i > count) {
                i = 0;
            }
            if ((this.layers.get(i)).getSlot().visible) {
                break;
            }
        } while (i != initialIndex);
        this.activeLayer.setValue(Integer.valueOf(i), src);
    }

    private void selectLayer(int i) {
        // The old layer is captured before the change so its sof state can be compared afterwards.
        Layer wasSelected = getActiveLayer();
        this.activeLayer.setValue(Integer.valueOf(i), this);
        if (getActiveLayer().isSofActive() != wasSelected.isSofActive()) {
            // The sofEnabled value itself is unchanged; firing it tells its listeners that the
            // effective state switched along with the layer.
            this.sofEnabled.fireChanged((Object) this);
        }
    }

    public final void rebuildLayerList() {
        // Rebuilds layers from channelBindings with the same filter as registerBinding, so it
        // follows any direct edits to the public binding list.
        this.layers.clear();
        for (ChannelMode elem : this.channelBindings) {
            if (elem.value == ChannelMode.MODE_OFF.intValue()) {
                this.layers.add(elem.processor);
            }
        }
        notifyListeners();
    }

    public final List<ChoiceOption<ChannelSource>> getSourceChoices() {
        List<ChoiceOption<ChannelSource>> sourceList = new ArrayList();
        // Two fixed entries come first: "Any" under index -99 and the current layout's default
        // source under -1. After them come only the channel-strip sources.
        sourceList.add(ChoiceOption.of(new ChannelSource.Named("Any"), -99));
        sourceList.add(ChoiceOption.of(this.project.defaultSources[(this.project.layout.current).index], -1));
        ChoiceOption[] src;
        int i = (src = this.project.sources).length;
        for (byte index = 0; index < i; index++) {
            ChoiceOption<ChannelSource> choiceOption = src[index];
            if ((choiceOption.value).isChannelStrip()) {
                sourceList.add(choiceOption);
            }
        }
        return sourceList;
    }

    public final void notifyListeners() {
        synchronized (this) {
            // Listeners run while holding the same lock as addListener and removeListener, so the
            // list cannot change during the loop.
            for (LayerListener listener : this.listeners) {
                listener.onLayersChanged();
            }
            return;
        }
    }
}
