/*
 * A channel strip panel that adds a clickable grid when the model is an IndividualSend. refresh
 * sets the grid's visibility, fillLayout appends the grid to the strip's own layout, and a click
 * opens SendSetup. SendSetup is a dialog whose toggles and selector are bound to the send's pan,
 * tap and on parameters, looked up by key. It rebuilds its layout on each onLayout call as three
 * framed groups in a centered column.
 */
package lorviDex.send;

import lorviDex.wrap.ParamWrapper;
import lorviDex.audio.AudioState;
import lorviDex.button.ToggleButton;
import lorviDex.strips.ChannelStrip;
import lorviDex.render.Settings;
import lorviDex.channel6.DataSource;
import lorviDex.dialogs.Widget;
import lorviDex.frame.ClickFrame;
import lorviDex.grid.GridView;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.layout.Frame;
import lorviDex.channel11.IndividualSend;
import lorviDex.menu.ModelNode;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.strip.StripPanel;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.param.Parameter;
import lorviDex.settings.MixerSettingsView;

public final class SendPanel extends StripPanel implements ClickListener {
    /**
     * A GridView built with 16, wrapped in a ClickFrame whose clicks, with id 0, go to this
     * panel's onClick.
     */
    private final ClickFrame<GridView> sendList;

    public SendPanel(final ScreenManager screenManager, final DataSource<?> dataSource, final MixerSettingsView mixerSettingsView, final AudioState buttonController) {
        super(screenManager, dataSource, mixerSettingsView, buttonController);
        (this.sendList = new ClickFrame<GridView>(this.screen, new GridView(this.screen, 16), 0)).clickListener = this;
        this.addChild(this.sendList);
    }

    @Override
    public final void refresh() {
        // The grid is shown only for IndividualSend models; its visibility is set before the
        // superclass refresh runs.
        this.sendList.setVisible(this.model instanceof IndividualSend);
        super.refresh();
    }

    @Override
    public final void applySettings(final Settings settings, final float alpha) {
        super.applySettings(settings, alpha);
        // The grid receives the same settings and alpha as the panel.
        this.sendList.applySettings(settings, alpha);
    }

    @Override
    public final void fillLayout(final Container container) {
        super.fillLayout(container);
        // The grid joins the layout only when both the main control and the grid are visible. Its
        // fixed width is 0.8 strip widths, so a stripWidth of 100 gives 80.
        if (this.mainControl.isVisible() && this.sendList.isVisible()) {
            this.sendList.setFixedWidth(Dimens.stripWidth * 0.8f);
            container.add(this.sendList);
        }
    }

    @Override
    public final void onClick(final int id) {
        final SendSetup setup = new SendSetup(this.screen, this.channel);
        // The cast requires the model to be an IndividualSend, the same condition that makes the
        // grid visible in refresh.
        final ModelNode node = (IndividualSend) this.model;
        final Parameter individualPan = node.findParam(IndividualSend.PAN);
        final Parameter individualTap = node.findParam(IndividualSend.TAP_ON);
        setup.individualPanToggle.bind(individualPan);
        // Each pair of toggles shares one parameter. The pan parameter drives individualPanToggle
        // directly and linkedToggle through a ParamWrapper, and the tap-on parameter does the same
        // for individualBusToggle and linkToBusToggle.
        setup.linkedToggle.bind(new ParamWrapper(individualPan));
        setup.linkToBusToggle.bind(new ParamWrapper(individualTap));
        setup.individualBusToggle.bind(individualTap);
        setup.individualTapControl.bind(node.findParam(IndividualSend.TAP));
        // The Ignore CH mute toggle is bound to the send's ON parameter.
        setup.ignoreMuteToggle.bind(node.findParam(IndividualSend.ON));
        setup.show();
    }

    /**
     * A fixed-size popup, four column widths by five row heights. Its bindable controls are
     * package-private so that onClick can bind them after construction.
     */
    static final class SendSetup extends Widget {
        /**
         * Each PopupWidget spacer is passed to a Frame in onLayout together with its label and
         * controls.
         */
        private final PopupWidget panSpacer;
        private final LabelWidget panModeLabel;
        final ToggleButton linkedToggle;
        final ToggleButton individualPanToggle;
        private final PopupWidget muteSpacer;
        private final LabelWidget muteModeLabel;
        final ToggleButton ignoreMuteToggle;
        private final PopupWidget tapSpacer;
        private final LabelWidget tapLabel;
        final SimpleSelector individualTapControl;
        private final LabelWidget signalTapLabel;
        final ToggleButton linkToBusToggle;
        final ToggleButton individualBusToggle;
        private final PopupWidget signalTapSpacer;

        public SendSetup(final ScreenManager screenManager, final ChannelStrip channelStrip) {
            super(screenManager);
            this.panSpacer = new PopupWidget(this.screen);
            this.panModeLabel = new LabelWidget(this.screen, "Pan Mode");
            this.linkedToggle = new ToggleButton(this.screen, "Linked");
            this.individualPanToggle = new ToggleButton(this.screen, "Individual");
            this.muteSpacer = new PopupWidget(this.screen);
            this.muteModeLabel = new LabelWidget(this.screen, "Mute Mode");
            this.ignoreMuteToggle = new ToggleButton(this.screen, "Ignore CH mute\n(pre fader only)");
            this.tapSpacer = new PopupWidget(this.screen);
            this.tapLabel = new LabelWidget(this.screen, "Tap");
            this.individualTapControl = new SimpleSelector(this.screen, "Individual tap");
            this.signalTapLabel = new LabelWidget(this.screen, "Signal Tap");
            this.linkToBusToggle = new ToggleButton(this.screen, "Link to bus");
            this.individualBusToggle = new ToggleButton(this.screen, "Individual");
            this.signalTapSpacer = new PopupWidget(this.screen);
            // The title is "Send Setup " followed by the channel strip's toString.
            this.setTitle(new StringBuilder().append("Send Setup ").append(channelStrip.toString()).toString());
            this.addChild(this.muteSpacer);
            this.addChild(this.muteModeLabel);
            this.addChild(this.ignoreMuteToggle);
            this.addChild(this.panSpacer);
            this.addChild(this.panModeLabel);
            this.addChild(this.individualPanToggle);
            this.addChild(this.linkedToggle);
            this.addChild(this.tapSpacer);
            this.addChild(this.signalTapSpacer);
            this.addChild(this.signalTapLabel);
            this.addChild(this.linkToBusToggle);
            this.addChild(this.individualBusToggle);
            this.addChild(this.individualTapControl);
            this.addChild(this.tapLabel);
        }

        @Override
        public final float measureHeight(final float available) {
            return Dimens.rowHeight * 5.0f;
        }

        @Override
        public final float measureWidth(final float availableWidth, final float availableHeight) {
            return Dimens.columnWidth * 4.0f;
        }

        @Override
        public final void onLayout(final float left, final float top, final float width, final float height) {
            final LinearContainer linearContainer = new LinearContainer(Container.START, Dimens.spacing);
            linearContainer.add(this.individualPanToggle);
            linearContainer.add(this.linkedToggle);
            final Frame panGroup = new Frame(this.panModeLabel, this.panSpacer, linearContainer.build());
            final LinearContainer linearContainer2 = new LinearContainer(Container.START, Dimens.spacing);
            // The taller row, 1.5 row heights, leaves room for the two-line Ignore CH mute label.
            this.ignoreMuteToggle.setFixedHeight(Dimens.rowHeight * 1.5f);
            linearContainer2.add(this.ignoreMuteToggle);
            final Frame muteGroup = new Frame(this.muteModeLabel, this.muteSpacer, linearContainer2.build());
            final LinearContainer linearContainer3 = new LinearContainer(Container.START, Dimens.spacing);
            final LinearContainer linearContainer4 = new LinearContainer(Container.START, Dimens.spacing);
            linearContainer4.add(this.linkToBusToggle);
            linearContainer4.add(this.individualBusToggle);
            // The tap group puts the Signal Tap frame, with its two toggles, ahead of the Tap
            // frame that holds the individual tap selector.
            linearContainer3.add(new Frame(this.signalTapLabel, this.signalTapSpacer, linearContainer4.build()).build());
            linearContainer3.add(new Frame(this.tapLabel, this.tapSpacer, this.individualTapControl).build());
            // The groups are stacked tap first, then pan, then mute, centered and spaced at ten
            // times the standard spacing; the padded result fills the given bounds.
            final LinearContainer column = new LinearContainer(Container.START, Dimens.spacing * 10.0f);
            column.gravity = Container.CENTER;
            column.add(linearContainer3.build());
            column.add(panGroup.build());
            column.add(muteGroup.build());
            new Padding(column.build()).build().layout(left, top, width, height);
        }
    }
}
