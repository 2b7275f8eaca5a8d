/*
 * A page controller for USB player configuration that shows a routing panel for two USB record
 * outputs, each chosen by a source list and a tap list, plus a Single/Folder play mode selector.
 * onShow creates the panel when needed and binds it on every show. onHide releases the panel and
 * drops the reference, so the first show after a hide builds a new one. The panel takes its
 * OutputRouting from the project's data source tree and lays out its labels, lists and popup
 * frames by hand.
 */
package lorviDex.usbplayer;

import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.ParamIds;
import lorviDex.item.ItemRow;
import lorviDex.xx.LabelWidget;
import lorviDex.lists.ListSelector;
import lorviDex.options.OptionItem;
import lorviDex.pages.PageController;
import lorviDex.playback.PlayerTrack;
import lorviDex.popup.PopupWidget;
import lorviDex.routing12.OutputRouting;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.state.GameState;
import lorviDex.track.Track;
import lorviDex.ui.Dimens;
import lorviDex.services.Services;
import lorviDex.widget.BaseWidget;

public final class ConfigModule extends PageController {
    private RoutingPanel panel;

    public ConfigModule(GameState gameState) {
        // Passes 119, the same page number that UsbPlayerSetup asks the editor for when its Setup
        // item is chosen.
        super(gameState, 119);
    }

    @Override
    public final void onShow() {
        screen.setTitle("USB Player");
        screen.setSubtitle("Config");
        if (panel == null) {
            panel = new RoutingPanel(screen);
        }
        final RoutingPanel routingPanel = panel;
        final DataSource dataSource = this.dataSource;
        final RoutingPanel boundPanel = routingPanel;
        final Track[] channels = dataSource.tracks;
        // Record output 0 feeds the A lists and output 1 feeds the B lists; on each output, the
        // left list binds the SOURCE parameter and the right list binds the TAP parameter.
        boundPanel.outputLeftA.bind(boundPanel.routing.usbRecordOutputs[0].getParam(ParamIds.Key.SOURCE));
        boundPanel.outputRightA.bind(boundPanel.routing.usbRecordOutputs[0].getParam(ParamIds.Position.TAP));
        boundPanel.outputLeftB.bind(boundPanel.routing.usbRecordOutputs[1].getParam(ParamIds.Key.SOURCE));
        boundPanel.outputRightB.bind(boundPanel.routing.usbRecordOutputs[1].getParam(ParamIds.Position.TAP));
        // The first track is cast to PlayerTrack, so onShow needs at least one track, and that
        // track must be a player track.
        final PlayerTrack channel = (PlayerTrack) channels[0];
        boundPanel.modes.bind(channel.playMode, new String[] { "Single", "Folder" });
        screen.setContent(panel);
    }

    @Override
    public final void onHide() {
        if (panel != null) {
            panel.release();
            panel = null;
        }
    }

    public static final class RoutingPanel extends BaseWidget {
        final ListSelector outputLeftA;
        final ListSelector outputRightA;
        final ListSelector outputLeftB;
        final ListSelector outputRightB;
        final SimpleSelector modes;
        private final LabelWidget sourceLeft;
        private final LabelWidget sourceRight;
        private final LabelWidget modeSelector;
        private final PopupWidget leftSwitch;
        private final PopupWidget rightSwitch;
        final OutputRouting routing;

        public RoutingPanel(final ScreenManager owner) {
            super(owner);
            this.outputLeftA = new ListSelector(owner);
            this.outputRightA = new ListSelector(owner);
            this.outputLeftB = new ListSelector(owner);
            this.outputRightB = new ListSelector(owner);
            this.modes = new SimpleSelector(owner);
            this.sourceLeft = new LabelWidget(owner, "Source L", 0, 1);
            this.sourceRight = new LabelWidget(owner, "Source R", 0, 1);
            this.modeSelector = new LabelWidget(owner, "Modes", 0, 1);
            this.leftSwitch = new PopupWidget(owner);
            this.rightSwitch = new PopupWidget(owner);
            final DataSource source = new Services(owner).project.dataSource;
            // The routing node is looked up by the child name outRouting and cast, so the data
            // source tree must hold an OutputRouting there.
            this.routing = (OutputRouting) source.root.child("outRouting");
            // The same item array fills both source lists, and the same pre/post names label both
            // tap lists.
            final OptionItem[] items = this.routing.buildItems(source, false);
            ItemRow.createRows(owner, this.outputLeftA, items);
            final String[] prePostNames = this.routing.getPrePostNames();
            this.outputRightA.setLabels(prePostNames);
            ItemRow.createRows(owner, this.outputLeftB, items);
            this.outputRightB.setLabels(prePostNames);
            this.addChild(this.leftSwitch);
            this.addChild(this.rightSwitch);
            this.addChild(this.sourceLeft);
            this.addChild(this.sourceRight);
            this.addChild(this.outputLeftA);
            this.addChild(this.outputLeftB);
            this.addChild(this.outputRightA);
            this.addChild(this.outputRightB);
            this.addChild(this.modeSelector);
            this.addChild(this.modes);
        }

        @Override
        public final void layout() {
            // Two columns (source and tap) per side, then the mode selector; the rest of the width is spread into seven gaps.
            final float g = Dimens.gap;
            final float h = Dimens.columnWidth;
            final float n = h * 2.0f;
            final float labelHeight = Dimens.labelHeight * 0.75f;
            // The fixed widths add up to 7h: two lists of 2h, plus two taps and the mode column at
            // h each. spacing subtracts 7h plus 7g, so with width 840, h 60 and g 4, spacing is
            // (840 - 420 - 28) / 7 = 56.
            final float spacing = (this.width - (n + n * 2.0f + g * 7.0f + h)) / 7.0f;
            final float z = this.height - g * 3.0f - labelHeight;
            final float leftX = this.x + 7.0f;
            float rowY = this.y + g;
            // Each side label spans a list, the spacing and its tap column, giving 120 + 56 + 60 =
            // 236 in that example.
            final float labelWidth = n + h + spacing;
            this.sourceLeft.setBounds(leftX, rowY, labelWidth, labelHeight);
            rowY += labelHeight;
            // The popup frame starts one gap above and to the left of the lists, and is two gaps
            // wider than the label width and two gaps taller than the list height z.
            this.leftSwitch.setBounds(leftX - g, rowY - g, labelWidth + g * 2.0f, z + g * 2.0f);
            this.outputLeftA.setBounds(leftX, rowY, n, z);
            final float tapAX = leftX + (n + spacing);
            this.outputRightA.setBounds(tapAX, rowY, h, z);
            // In the example, tapAX is leftX + 176, the B side starts at leftX + 292, its tap at
            // leftX + 468, and the mode column at leftX + 584.
            final float sideBX = tapAX + (h + spacing);
            rowY = this.y + g;
            this.sourceRight.setBounds(sideBX, rowY, labelWidth, labelHeight);
            rowY += labelHeight;
            this.rightSwitch.setBounds(sideBX - g, rowY - g, labelWidth + g * 2.0f, z + g * 2.0f);
            this.outputLeftB.setBounds(sideBX, rowY, n, z);
            final float tapBX = sideBX + (n + spacing);
            this.outputRightB.setBounds(tapBX, rowY, h, z);
            final float modeX = tapBX + (h + spacing);
            this.modeSelector.setBounds(modeX, this.y + g, h, labelHeight);
            this.modes.setBounds(modeX, this.y + g + labelHeight, h, Dimens.rowHeight);
        }
    }
}
