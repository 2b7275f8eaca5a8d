/*
 * A channel group panel whose first group is a source selector for a channel strip's input. The
 * selector has an A/D row with a source list, toggle and gain knob, and a USB return row with its
 * own list, toggle and trim knob; both knobs share one level meter. bindChannel lets the parent
 * bind first and then passes the strip to the selector. The selector tracks the strip's active
 * route through a LazyValue listener and rebinds the A/D gain knob when the route's MicSettings
 * change. It shows the USB row only when the strip's input config has a USB input.
 */
package lorviDex.routing4;

import lorviDex.button.ToggleButton;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Frame;
import lorviDex.element.Element;
import lorviDex.input.InputConfig;
import lorviDex.strips2.PreampSection;
import lorviDex.input.ReturnInput;
import lorviDex.inputmap.InputMapBase;
import lorviDex.knob.KnobWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.LayoutNode;
import lorviDex.lazy.LazyValue;
import lorviDex.meter.LevelMeter;
import lorviDex.mixer10.OverviewPage;
import lorviDex.modules.ChannelGroupPanel;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.ModuleSelector;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.wrap.ParamWrapper;

public final class SourceModule extends ChannelGroupPanel {
    private final SourceSelector selector;

    public SourceModule(final ScreenManager c1) {
        super(c1);
        this.selector = new SourceSelector(SourceModule.screenManager);
        this.add(this.selector);
    }

    @Override
    public final void attachOverview(final OverviewPage overviewPage) {
    }

    @Override
    public final void bindChannel(final ChannelStrip channelStrip, final DataSource<?> dataSource) {
        super.bindChannel(channelStrip, dataSource);
        this.selector.updateSource(channelStrip, dataSource);
    }

    @Override
    public final Element[] createGroups() {
        // The source selector comes before the inherited input list in the group order.
        return new Element[] { this.selector, this.inputList };
    }

    static final class SourceSelector extends BaseWidget implements ParameterListener {
        private final LabelWidget sourceLabel;
        private final ModuleSelector sourceGroup;
        private final ModuleSelector usbGroup;
        private final ToggleButton adLabel;
        private final ToggleButton usbLabel;
        private final KnobWidget adKnob;
        private final KnobWidget usbKnob;
        private final PopupWidget sourceSwitch;
        private LazyValue activeRoute;
        private final LevelMeter levelMeter;

        public SourceSelector(final ScreenManager c1) {
            super(c1);
            this.sourceLabel = new LabelWidget(SourceSelector.screenManager, "Source");
            this.sourceGroup = new ModuleSelector(SourceSelector.screenManager);
            this.adLabel = new ToggleButton(SourceSelector.screenManager, "A/D");
            this.adKnob = new KnobWidget(SourceSelector.screenManager);
            this.usbGroup = new ModuleSelector(SourceSelector.screenManager);
            this.usbLabel = new ToggleButton(SourceSelector.screenManager, "USB");
            this.usbKnob = new KnobWidget(SourceSelector.screenManager);
            this.sourceSwitch = new PopupWidget(SourceSelector.screenManager);
            this.levelMeter = new LevelMeter();
            // One meter serves both knobs, so attaching it in updateSource covers the A/D knob and
            // the USB knob at once.
            this.adKnob.meter = this.levelMeter;
            this.usbKnob.meter = this.levelMeter;
            this.add(this.sourceSwitch);
            this.add(this.sourceLabel);
            this.add(this.sourceGroup);
            this.add(this.adLabel);
            this.add(this.adKnob);
            this.add(this.usbGroup);
            this.add(this.usbLabel);
            this.add(this.usbKnob);
        }

        public final void updateSource(final ChannelStrip strip, final DataSource<?> dataSource) {
            // The meter gets a supplier that always returns the strip captured at bind time.
            this.levelMeter.attach(() -> strip, dataSource);
            final InputConfig config = (InputConfig) strip.info;
            final InputMapBase inputMap = (InputMapBase) dataSource.getInputMap();
            // The source list is shown only when the config has at least one input and the first
            // input has a source; in both other cases it is hidden.
            if (config.getInputs().length > 0) {
                if (config.getInputs()[0].getSource() != null) {
                    this.sourceGroup.bind(config.getInputs()[0], inputMap.getOptions(0));
                    this.sourceGroup.setVisible(true);
                }
                else {
                    this.sourceGroup.setVisible(false);
                }
            }
            else {
                this.sourceGroup.setVisible(false);
            }
            // The old route value must lose this listener before a new one is created, or
            // notifications from the previously bound strip would keep rebinding the A/D knob.
            if (this.activeRoute != null) {
                this.activeRoute.removeListener(this);
            }
            this.activeRoute = dataSource.createStripValue(strip, 1);
            this.activeRoute.addListener(this);
            // The current value is applied right after subscribing, so the knob matches the route
            // before the first change notification arrives.
            this.applySource(this.activeRoute.get());
            if (config.usbInput != null) {
                this.usbGroup.bind(new ReturnInput(config), inputMap.getOptionsFor(strip));
                final Parameter returnOn = strip.params.get(PreampSection.RET_ON_PARAM);
                final Parameter returnTrim = strip.params.get(PreampSection.RET_TRIM_PARAM);
                this.usbLabel.bind(returnOn);
                this.usbKnob.bind(returnTrim);
                // Both the A/D toggle and the USB toggle are driven by the return-on parameter,
                // the A/D one through a ParamWrapper around it.
                this.adLabel.bind(new ParamWrapper(returnOn));
                this.usbGroup.setVisible(true);
                this.usbLabel.setVisible(true);
                this.adLabel.setVisible(true);
                this.usbKnob.setVisible(true);
            }
            else {
                // Without a USB input, all four USB-related widgets are hidden, including the A/D
                // toggle.
                this.usbGroup.setVisible(false);
                this.usbLabel.setVisible(false);
                this.adLabel.setVisible(false);
                this.usbKnob.setVisible(false);
            }
        }

        @Override
        public final void release() {
            super.release();
            // Clearing activeRoute after unsubscribing keeps a later updateSource from removing
            // the listener a second time.
            if (this.activeRoute != null) {
                this.activeRoute.removeListener(this);
                this.activeRoute = null;
            }
        }

        @Override
        public final LayoutNode buildLayout() {
            final float g = Dimens.gap;
            final Container column = new LinearContainer(Container.START, g);
            final Container adRow;
            (adRow = new LinearContainer(Container.START, g)).add(this.sourceGroup);
            adRow.add(this.adLabel);
            adRow.add(this.adKnob);
            column.addNode(adRow.build());
            final Container usbRow;
            (usbRow = new LinearContainer(Container.START, g)).add(this.usbGroup);
            usbRow.add(this.usbLabel);
            usbRow.add(this.usbKnob);
            column.addNode(usbRow.build());
            // The frame pairs the Source label and popup with a column that puts the A/D row above
            // the USB row.
            return new Frame(this.sourceLabel, this.sourceSwitch, column.build()).build();
        }

        private void applySource(final MicSettings micSettings) {
            // The knob is released first, so a null route leaves it unbound as well as hidden.
            this.adKnob.release();
            if (micSettings == null) {
                this.adKnob.setVisible(false);
                return;
            }
            this.adKnob.bind(micSettings.gain);
            this.adKnob.setVisible(true);
        }

        @Override
        public final void dataChanged(final Object o, final Object o2) {
            // Notifications from activeRoute are cast to MicSettings, so that value must carry
            // MicSettings or null.
            this.applySource((MicSettings) o);
        }
    }
}
