/*
 * Builds a compressor control panel from a fixed set of widgets, all created once in the
 * constructor: two meters, three toggle selectors, a label, seven knobs, an auto-release checkbox
 * and a level bar. The input and output meters share the one data source read from the session.
 * Placement lives only in the layout tree from createLayout. layoutChildren rebuilds that tree on
 * every pass and fits it to the panel's current x, y, width and height.
 */
package lorviDex.compressor;

public final class CompressorPanel extends lorviDex.widget.LayoutPanel {
    /**
     * Public final fields expose each control so outside code can reach the widgets after
     * construction.
     */
    public final lorviDex.meter.InputMeter inputMeter;
    public final lorviDex.button.ToggleButton sourceSelector;
    public final lorviDex.xx.LabelWidget rCompLabel;
    public final lorviDex.button.ToggleButton channelSelector;
    public final lorviDex.knob.KnobWidget firstKnob;
    public final lorviDex.knob.KnobWidget secondKnob;
    public final lorviDex.control.CheckBox autoReleaseToggle;
    public final lorviDex.knob.KnobWidget thirdKnob;
    public final lorviDex.knob.KnobWidget fourthKnob;
    public final lorviDex.knob.KnobWidget fifthKnob;
    public final lorviDex.levelbar.LevelBar levelBar;
    public final lorviDex.button.ToggleButton sidechainSelector;
    public final lorviDex.knob.KnobWidget sixthKnob;
    public final lorviDex.knob.KnobWidget seventhKnob;
    public final lorviDex.meter.OutputMeter outputMeter;

    /**
     * Every widget is created and registered with addChild here, before any layout runs. The three
     * toggle selectors and seven knobs get the mhd-rcomp style; the meters, label, checkbox and
     * level bar keep their default look.
     */
    public CompressorPanel(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);
        // One data source is taken from the session and handed to both the input and the output
        // meter, so they read the same source.
        lorviDex.channel6.DataSource dataSource = new lorviDex.widget.Services(screenManager).session.dataSource;

        this.inputMeter = new lorviDex.meter.InputMeter(screenManager, dataSource);
        addChild(this.inputMeter);
        this.sourceSelector = new lorviDex.button.ToggleButton(screenManager);
        this.sourceSelector.setStyle("mhd-rcomp");
        addChild(this.sourceSelector);
        this.rCompLabel = new lorviDex.xx.LabelWidget(screenManager, "R-Comp");
        addChild(this.rCompLabel);
        this.channelSelector = new lorviDex.button.ToggleButton(screenManager);
        this.channelSelector.setStyle("mhd-rcomp");
        addChild(this.channelSelector);
        this.firstKnob = new lorviDex.knob.KnobWidget(screenManager);
        this.firstKnob.setStyle("mhd-rcomp");
        addChild(this.firstKnob);
        this.secondKnob = new lorviDex.knob.KnobWidget(screenManager);
        this.secondKnob.setStyle("mhd-rcomp");
        addChild(this.secondKnob);
        this.autoReleaseToggle = new lorviDex.control.CheckBox(screenManager, "Auto Release");
        addChild(this.autoReleaseToggle);
        this.thirdKnob = new lorviDex.knob.KnobWidget(screenManager);
        this.thirdKnob.setStyle("mhd-rcomp");
        addChild(this.thirdKnob);
        this.fourthKnob = new lorviDex.knob.KnobWidget(screenManager);
        this.fourthKnob.setStyle("mhd-rcomp");
        addChild(this.fourthKnob);
        this.fifthKnob = new lorviDex.knob.KnobWidget(screenManager);
        this.fifthKnob.setStyle("mhd-rcomp");
        addChild(this.fifthKnob);
        this.levelBar = new lorviDex.levelbar.LevelBar(screenManager);
        // The length is 200 units scaled by Dimens.unit, the same factor that scales the padding
        // and spacing in createLayout.
        this.levelBar.setLength(200.0f * lorviDex.ui.Dimens.unit);
        addChild(this.levelBar);
        this.sidechainSelector = new lorviDex.button.ToggleButton(screenManager);
        this.sidechainSelector.setStyle("mhd-rcomp");
        addChild(this.sidechainSelector);
        this.sixthKnob = new lorviDex.knob.KnobWidget(screenManager);
        this.sixthKnob.setStyle("mhd-rcomp");
        addChild(this.sixthKnob);
        this.seventhKnob = new lorviDex.knob.KnobWidget(screenManager);
        this.seventhKnob.setStyle("mhd-rcomp");
        addChild(this.seventhKnob);
        this.outputMeter = new lorviDex.meter.OutputMeter(screenManager, dataSource);
        addChild(this.outputMeter);
    }

    @Override
    public final void layoutChildren() {
        // No layout is cached, so any change to bounds is picked up on the next pass.
        createLayout().setBounds(x, y, width, height);
    }

    @Override
    public final lorviDex.layout.LayoutNode createLayout() {
        // Nesting from the outside in: a root frame, a frame padded by 12 units, then a row
        // holding the input meter, the R-Comp section and the output meter. The R-Comp section is
        // headed by sourceSelector and the label. It holds a row with the channel section, the
        // level bar and the sidechain section.
        lorviDex.layout.Frame root = new lorviDex.layout.Frame();
        lorviDex.layout.Frame padded = new lorviDex.layout.Frame();
        padded.setPadding(12.0f * lorviDex.ui.Dimens.unit);
        // The second constructor argument is the spacing: 1 unit between children in most
        // containers, and 3 units in centerRow.
        lorviDex.layout.RowContainer mainRow = new lorviDex.layout.RowContainer(0, 1.0f * lorviDex.ui.Dimens.unit);
        mainRow.add(this.inputMeter);
        lorviDex.layout.Section col1 = new lorviDex.layout.Section();
        col1.toggle = this.sourceSelector;
        col1.title = this.rCompLabel;
        lorviDex.layout.RowContainer centerRow = new lorviDex.layout.RowContainer(0, 3.0f * lorviDex.ui.Dimens.unit);
        lorviDex.layout.Section channelSection = new lorviDex.layout.Section();
        channelSection.toggle = this.channelSelector;
        // The channel section stacks, top to bottom, a row of the first two knobs, the
        // auto-release checkbox, and a row of the third to fifth knobs.
        lorviDex.layout.LinearContainer firstRow = new lorviDex.layout.LinearContainer(0, 1.0f * lorviDex.ui.Dimens.unit);
        lorviDex.layout.RowContainer topKnobRow = new lorviDex.layout.RowContainer(0, 1.0f * lorviDex.ui.Dimens.unit);
        topKnobRow.add(this.firstKnob);
        topKnobRow.add(this.secondKnob);
        // Each container is built once all its children are added and before it goes into its
        // parent, so the tree is assembled inside out.
        topKnobRow.build();
        firstRow.add(topKnobRow);
        firstRow.add(this.autoReleaseToggle);
        lorviDex.layout.RowContainer bottomKnobRow = new lorviDex.layout.RowContainer(0, 1.0f * lorviDex.ui.Dimens.unit);
        bottomKnobRow.add(this.thirdKnob);
        bottomKnobRow.add(this.fourthKnob);
        bottomKnobRow.add(this.fifthKnob);
        bottomKnobRow.build();
        firstRow.add(bottomKnobRow);
        firstRow.build();
        channelSection.setContent(firstRow);
        channelSection.build();
        centerRow.add(channelSection);
        centerRow.add(this.levelBar);
        lorviDex.layout.Section col2 = new lorviDex.layout.Section();
        col2.toggle = this.sidechainSelector;
        // The sidechain section stacks the sixth and seventh knobs in a column under
        // sidechainSelector.
        lorviDex.layout.LinearContainer sidechainColumn = new lorviDex.layout.LinearContainer(0, 1.0f * lorviDex.ui.Dimens.unit);
        sidechainColumn.add(this.sixthKnob);
        sidechainColumn.add(this.seventhKnob);
        sidechainColumn.build();
        col2.setContent(sidechainColumn);
        col2.build();
        centerRow.add(col2);
        centerRow.build();
        col1.setContent(centerRow);
        col1.build();
        mainRow.add(col1);
        mainRow.add(this.outputMeter);
        mainRow.build();
        // Each frame gets its content only after that content is built, in the same inside-out
        // order.
        padded.content = mainRow;
        padded.build();
        root.content = padded;
        root.build();
        return root;
    }
}
