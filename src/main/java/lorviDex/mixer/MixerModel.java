package lorviDex.mixer;

import lorviDex.binding4.Binding;
import lorviDex.channel17.ChannelRack;
import lorviDex.channel6.DataSource;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerListener;
import lorviDex.layers.LayerModel;
import lorviDex.layout.Container;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.RowContainer;
import lorviDex.model.Engine;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strips.StripModel;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The faders of a mixer widget: one channel strip of the rack's modules per fader shown side by
 * side, bound to the faders of the shown layer from the first fader position on. Follows layer
 * changes, the shown layer and the first fader position while attached.
 */
public final class MixerModel extends BaseWidget implements LayerListener {
    public final LayerModel layers;
    public final ChannelRack rack;
    private final List<StripModel> columns = new ArrayList<>();
    private boolean listening;
    private final ParameterListener<Integer> shownListener = (value, source) -> this.applySelection();

    public MixerModel(ScreenManager screen, LayerModel layers, ChannelRack rack) {
        super(screen);
        this.layers = layers;
        this.rack = rack;
    }

    /** Makes the strips and binds them to the shown layer, and from then on follows the layers. */
    public void init() {
        if (!this.listening) {
            this.layers.addListener(this);
            this.layers.getActiveLayerSetting().addListener(this.shownListener);
            this.layers.getTargetIndexSetting().addListener(this.shownListener);
            this.listening = true;
        }
        this.applySelection();
    }

    @Override
    public void applySelection() {
        final Engine.Session session = this.screen.engine.getSession();
        final DataSource<?> source = session == null ? null : session.getDataSource();
        final int count = Math.max(0, this.layers.getChannelCount());
        this.resize(count, source);
        final Layer layer = this.layers.getActiveLayer();
        final List<Binding> bindings = layer == null ? new ArrayList<>() : layer.getBindings();
        final Integer first = this.layers.getTargetIndexSetting() == null ? null : this.layers.getTargetIndexSetting().getValue();
        final int start = first == null ? 0 : Math.max(0, first);
        for (int i = 0; i < this.columns.size(); i++) {
            final StripModel column = this.columns.get(i);
            column.clear();
            final int index = start + i;
            final Binding binding = index < bindings.size() ? bindings.get(index) : null;
            if (source == null || binding == null || binding.target == null) {
                column.setVisible(false);
                continue;
            }
            column.bindChannel(binding.target, source, binding.mix);
        }
        this.invalidate();
    }

    @Override
    public void onLayersChanged() {
        this.applySelection();
    }

    /** Makes or drops strips until there are count of them. */
    private void resize(int count, DataSource<?> source) {
        while (this.columns.size() > count) {
            final StripModel column = this.columns.remove(this.columns.size() - 1);
            this.removeChild(column);
            column.release();
        }
        while (this.columns.size() < count) {
            final StripModel column = new StripModel(this.screen, this.rack, this.settings(), null, source, null);
            this.columns.add(column);
            this.addChild(column);
        }
    }

    /** The rack's view settings, or the user's mixer view settings when the rack has none. */
    private MixerSettingsView settings() {
        if (this.rack.settingsView != null) {
            return this.rack.settingsView;
        }
        final Engine.Session session = this.screen.engine.getSession();
        return session instanceof GameConfig ? ((GameConfig) session).settings.userAppSettings : null;
    }

    @Override
    public LayoutNode buildLayout() {
        final RowContainer row = new RowContainer(Container.FILL);
        for (StripModel column : this.columns) {
            row.add(column, 1f);
        }
        return row.build();
    }

    @Override
    public void detach() {
        if (this.listening) {
            this.layers.removeListener(this);
            this.layers.getActiveLayerSetting().removeListener(this.shownListener);
            this.layers.getTargetIndexSetting().removeListener(this.shownListener);
            this.listening = false;
        }
        super.detach();
    }
}
