package lorviDex.strips;

import lorviDex.activity.ActivityData;
import lorviDex.buttons.Button;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ChannelRack;
import lorviDex.channel17.ModuleView;
import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import lorviDex.controls.ChannelBindings;
import lorviDex.element.Element;
import lorviDex.fader.FaderControl;
import lorviDex.indicator.Indicator;
import lorviDex.layout.Container;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.layout4.FaderItem;
import lorviDex.mixer.MixerView;
import lorviDex.model.Engine;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.ui.Dimens;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel strip of a custom layout: the items of a channel rack's fader layout (the channel
 * button with the strip's name, mute, pan ..., the fader with its meter) stacked from the top in
 * layout order, all bound to the strip shown. Items with a fixed height keep it; those that fill
 * space share what is left.
 */
public final class StripModel extends MixerView {
    public final ChannelRack rack;
    public final MixerSettingsView settings;
    public final ChannelContext context;
    private final List<ModuleView<?>> views = new ArrayList<>();
    private ChannelStrip strip;
    /** The items the strip draws itself: the channel button and the fader with its meter. */
    private final Button channelButton;
    private final FaderControl fader;
    private final Indicator meter;
    /** Keeps the channel button's caption on the strip's name as the console changes it. */
    private final ParameterListener<String> nameListener = (name, source) -> refreshCaption();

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
        this.channelButton = addChild(new Button(screen, ""));
        this.channelButton.setOnClick(id -> this.openChannel());
        this.fader = addChild(new FaderControl(screen));
        this.meter = addChild(new Indicator(screen, source));
        this.meter.setWidth(Dimens.meterW);
        this.fader.setEnabledState(true);
        if (settings != null) {
            this.fader.fineModeSource = settings.getFfEnabled();
            this.fader.fineModeSource.addListener(this.fader.fineModeListener);
            this.fader.setFineScale(Boolean.TRUE.equals(this.fader.fineModeSource.getValue()));
        }
    }

    /** The strip shown, or null. */
    public ChannelStrip getStrip() {
        return this.strip;
    }

    @Override
    public void bindChannel(ChannelStrip strip, DataSource<?> source, int sofIndex) {
        unbindName();
        this.strip = strip;
        final StripInfo info = source.getInfo(strip, sofIndex);
        this.channelButton.setCaption(strip.toString());
        if (strip.getLabel() != null) {
            strip.getLabel().addListener(this.nameListener);
        }
        this.fader.clear();
        this.fader.bindValue(source.findSignal(strip, sofIndex).level);
        this.meter.inputLevel.setLevel(strip.getInputRouting());
        for (ModuleView<?> view : this.views) {
            view.update(strip, info, sofIndex, source);
        }
        setVisible(true);
        invalidate();
    }

    @Override
    public void clear() {
        unbindName();
        this.strip = null;
        this.fader.clear();
    }

    private void unbindName() {
        if (this.strip != null && this.strip.getLabel() != null) {
            this.strip.getLabel().removeListener(this.nameListener);
        }
    }

    /**
     * The channel button's tap: selects the strip shown (the session's selected channel, which the
     * channel pages show) and opens its channel view, from which its pages open.
     */
    private void openChannel() {
        final ChannelStrip shown = this.strip;
        final Engine.Session session = this.screen.engine.getSession();
        if (shown == null || shown.target == null || !(session instanceof GameConfig)) {
            return;
        }
        ((GameConfig) session).frame.selection.setValue(shown.target.index, this);
        this.screen.setActivity(this.screen.getActivity(ActivityData.ID));
    }

    private void refreshCaption() {
        final ChannelStrip shown = this.strip;
        if (shown != null) {
            this.channelButton.setCaption(shown.toString());
        }
    }

    @Override
    public void release() {
        unbindName();
        super.release();
        this.fader.dispose();
    }

    @Override
    public LayoutNode buildLayout() {
        final LinearContainer column = new LinearContainer(Container.FILL);
        for (FaderItem item : this.rack.layout.items) {
            if ("chBtn".equals(item.id)) {
                this.channelButton.setPreferredHeight(Dimens.buttonHeight);
                column.add(this.channelButton);
                continue;
            }
            if ("fader".equals(item.id)) {
                final RowContainer row = new RowContainer(Container.FILL, Dimens.gap);
                row.add(this.fader, 1f);
                row.add(this.meter);
                column.add(row, 1f);
                continue;
            }
            final ModuleView<?> view = this.viewOf(item);
            if (view == null || !(view.model instanceof Element)) {
                continue;
            }
            final Element element = (Element) view.model;
            if (item.fillsSpace()) {
                column.add(element, item.heightPercent > 0f ? item.heightPercent : 1f);
            } else {
                element.setPreferredHeight(item.height * Dimens.unit);
                column.add(element);
            }
        }
        return column.build();
    }

    private ModuleView<?> viewOf(FaderItem item) {
        for (ModuleView<?> view : this.views) {
            if (view.getModule().getBinding() == item) {
                return view;
            }
        }
        return null;
    }
}
