/*
 * Edits three integer settings of the bound item, visible channels, layer offset and channel
 * offset, plus a channel strip panel. All of them live in the item's settings JSON. bind fills
 * each selector with its choice list and binds it to an int preference. layoutChildren builds a
 * fresh column on each pass, with one toggle-headed section per setting.
 */
package lorviDex.itemsettings;

public final class ChannelOffsetPanel extends BaseSettings {
    private final lorviDex.selector.SimpleSelector visibleChannelsSelector;
    private final lorviDex.xx.LabelWidget visibleChannelsLabel;
    private final lorviDex.button.ToggleButton visibleChannelsToggle;
    private final lorviDex.selector.SimpleSelector layerOffsetSelector;
    private final lorviDex.xx.LabelWidget layerOffsetLabel;
    private final lorviDex.button.ToggleButton layerOffsetToggle;
    private final lorviDex.selector.SimpleSelector channelOffsetSelector;
    private final lorviDex.xx.LabelWidget channelOffsetLabel;
    private final lorviDex.button.ToggleButton channelOffsetToggle;
    private final lorviDex.channelstrip3.ChannelStripSettings channelPanel;

    public ChannelOffsetPanel(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);

        this.visibleChannelsSelector = new lorviDex.selector.SimpleSelector(manager);
        this.visibleChannelsLabel = new lorviDex.xx.LabelWidget(manager, "Visible channels:");
        this.visibleChannelsToggle = new lorviDex.button.ToggleButton(manager);
        this.layerOffsetSelector = new lorviDex.selector.SimpleSelector(manager);
        this.layerOffsetLabel = new lorviDex.xx.LabelWidget(manager, "Layer offset:");
        this.layerOffsetToggle = new lorviDex.button.ToggleButton(manager);
        this.channelOffsetSelector = new lorviDex.selector.SimpleSelector(manager);
        this.channelOffsetLabel = new lorviDex.xx.LabelWidget(manager, "Channel offset:");
        this.channelOffsetToggle = new lorviDex.button.ToggleButton(manager);
        this.channelPanel = new lorviDex.channelstrip3.ChannelStripSettings(manager);
        addChild(this.visibleChannelsToggle);
        addChild(this.layerOffsetToggle);
        addChild(this.channelOffsetToggle);
        addChild(this.visibleChannelsSelector);
        addChild(this.visibleChannelsLabel);
        addChild(this.layerOffsetLabel);
        addChild(this.layerOffsetSelector);
        addChild(this.channelOffsetSelector);
        addChild(this.channelOffsetLabel);
        addChild(this.channelPanel);
    }

    @Override
    public final void bind(lorviDex.binding5.Widget item) {
        super.bind(item);
        // The channel strip panel loads from the same settings JSON as the selectors.
        this.channelPanel.load(this.settings);
        lorviDex.choice.ChoiceOption[] channelOptions = lorviDex.layers.LayerManager.channelOptionLabels();
        // Slot 0 holds Inherit, and the channel labels are copied in from slot 1, so 38 labels
        // fill all 39 slots exactly. arraycopy throws if there are more.
        lorviDex.choice.ChoiceOption[] visibleOptions = new lorviDex.choice.ChoiceOption[39];
        // the first entry keeps the inherited setting
        visibleOptions[0] = lorviDex.choice.ChoiceOption.of("Inherit", -1);
        System.arraycopy(channelOptions, 0, visibleOptions, 1, channelOptions.length);
        // The selector stores the chosen option's value under visibleChannels; choosing Inherit
        // stores -1.
        this.visibleChannelsSelector.bindChoices(new lorviDex.pref.IntPreference("visibleChannels", this.settings), visibleOptions);
        // 65 is the exact count of offsets from -32 to 32 inclusive. Each option is labelled with
        // its own number, so the stored layerOffset equals the shown number.
        lorviDex.util.ArrayBuilder<lorviDex.choice.ChoiceOption> layerOffsets = new lorviDex.util.ArrayBuilder<>(lorviDex.choice.ChoiceOption.class, 65);

        for (int i = -32; i <= 32; i++)
            layerOffsets.add(lorviDex.choice.ChoiceOption.of(String.valueOf(i), i));
        this.layerOffsetSelector.bindChoices(new lorviDex.pref.IntPreference("layerOffset", this.settings), layerOffsets.items);
        // 33 options, for offsets 0 to 32, stored under chOffset.
        lorviDex.util.ArrayBuilder<lorviDex.choice.ChoiceOption> channelOffsets = new lorviDex.util.ArrayBuilder<>(lorviDex.choice.ChoiceOption.class, 33);
        for (int j = 0; j <= 32; j++)
            channelOffsets.add(lorviDex.choice.ChoiceOption.of(String.valueOf(j), j));
        this.channelOffsetSelector.bindChoices(new lorviDex.pref.IntPreference("chOffset", this.settings), channelOffsets.items);
    }

    @Override
    public final void layoutChildren() {
        // All three labels get the same width, two row heights, so the selectors in the three rows
        // start at the same x.
        this.visibleChannelsLabel.setWidth(2.0F * lorviDex.ui.Dimens.rowHeight);
        this.layerOffsetLabel.setWidth(2.0F * lorviDex.ui.Dimens.rowHeight);
        this.channelOffsetLabel.setWidth(2.0F * lorviDex.ui.Dimens.rowHeight);
        lorviDex.layout.Container column = new lorviDex.layout.LinearContainer(0, lorviDex.ui.Dimens.spacing);
        lorviDex.layout.Container visibleRow = new lorviDex.layout.RowContainer(0, lorviDex.ui.Dimens.spacing);
        visibleRow.add(this.visibleChannelsLabel);
        visibleRow.add(this.visibleChannelsSelector);
        // The Section gets no title; the toggle heads it and the label row is its content.
        column.add(new lorviDex.layout.Section(null, this.visibleChannelsToggle, visibleRow.build()).build());
        lorviDex.layout.Container offsetRow = new lorviDex.layout.RowContainer(0, lorviDex.ui.Dimens.spacing);
        lorviDex.layout.Container layerRow = new lorviDex.layout.RowContainer(0, lorviDex.ui.Dimens.spacing);
        layerRow.add(this.layerOffsetLabel);
        layerRow.add(this.layerOffsetSelector);
        // The layer offset and channel offset sections share one row below the visible channels
        // section.
        offsetRow.add(new lorviDex.layout.Section(null, this.layerOffsetToggle, layerRow.build()).build());
        lorviDex.layout.Container channelRow = new lorviDex.layout.RowContainer(0, lorviDex.ui.Dimens.spacing);
        channelRow.add(this.channelOffsetLabel);
        channelRow.add(this.channelOffsetSelector);
        offsetRow.add(new lorviDex.layout.Section(null, this.channelOffsetToggle, channelRow.build()).build());
        column.add(offsetRow.build());
        column.add(this.channelPanel);
        // The channel strip panel ends the column, and the built column is fitted to the panel's
        // current bounds.
        column.build().setBounds(x, y, width, height);
    }
}
