package lorviDex.strips;

import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ChannelRack;
import lorviDex.channel17.ModuleView;
import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import lorviDex.controls.ChannelBindings;
import lorviDex.element.Element;
import lorviDex.layout.Container;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.LinearContainer;
import lorviDex.layout4.FaderItem;
import lorviDex.mixer.MixerView;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.ui.Dimens;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel strip of a custom layout: the modules of a channel rack (fader, mute, pan ...)
 * stacked from the top in rack order, all bound to the strip shown. Modules with a fixed height
 * keep it; those that fill space share what is left.
 */
public final class StripModel extends MixerView {
    public final ChannelRack rack;
    public final MixerSettingsView settings;
    public final ChannelContext context;
    private final List<ModuleView<?>> views = new ArrayList<>();
    private ChannelStrip strip;

    public StripModel(ScreenManager screen, ChannelRack rack, MixerSettingsView settings, ChannelContext context,
                      DataSource<?> source, ChannelBindings bindings) {
        super(screen);
        this.rack = rack;
        this.settings = settings;
        this.context = context;
        for (ChannelModule<?> module : rack.createModules()) {
            final ModuleView<?> view = module.createView(screen, settings, source, bindings);
            if (view == null) {
                continue;
            }
            this.views.add(view);
            if (view.model instanceof Element) {
                addChild((Element) view.model);
            }
        }
    }

    /** The strip shown, or null. */
    public ChannelStrip getStrip() {
        return this.strip;
    }

    @Override
    public void bindChannel(ChannelStrip strip, DataSource<?> source, int sofIndex) {
        this.strip = strip;
        final StripInfo info = source.getInfo(strip, sofIndex);
        for (ModuleView<?> view : this.views) {
            view.update(strip, info, sofIndex, source);
        }
        setVisible(true);
        invalidate();
    }

    @Override
    public void clear() {
        this.strip = null;
    }

    @Override
    public LayoutNode buildLayout() {
        final LinearContainer column = new LinearContainer(Container.FILL);
        for (ModuleView<?> view : this.views) {
            if (!(view.model instanceof Element)) {
                continue;
            }
            final Element element = (Element) view.model;
            final FaderItem item = view.getModule().getBinding();
            if (item.fillsSpace()) {
                column.add(element, item.heightPercent > 0f ? item.heightPercent : 1f);
            } else {
                element.setPreferredHeight(item.height * Dimens.unit);
                column.add(element);
            }
        }
        return column.build();
    }
}
