/*
 * Stacks text in two layers. The background group holds one label. The content group holds a label
 * beside a value label, and a label widget holding rightText is added directly to the content.
 * leftText is never shown as text; it fills the value label's first color slot.
 */
package lorviDex.compressor;

public final class StatusLabelPanel extends lorviDex.control.LayeredPanel {
    public final lorviDex.container.Group topGroup;
    public final lorviDex.text.ColorLabel topLabel;
    public final lorviDex.container.Group bottomGroup;
    public final lorviDex.text.ColorLabel bottomLabel;
    public final lorviDex.text.ColorLabel valueLabel;
    public final lorviDex.xx.LabelWidget slider;

    public StatusLabelPanel(lorviDex.screen.ScreenManager screenManager, String leftText, String rightText) {
        super(screenManager);

        new lorviDex.widget.Services(screenManager);

        topGroup = new lorviDex.container.Group(screenManager);
        addBackground(topGroup);

        topLabel = new lorviDex.text.ColorLabel(screenManager);
        topLabel.setColors("193,195,193", "0,0,0");
        topGroup.addChild(topLabel);

        bottomGroup = new lorviDex.container.Group(screenManager);
        addContent(bottomGroup);

        this.bottomLabel = new lorviDex.text.ColorLabel(screenManager);
        bottomLabel.setColors("154,158,154", "0,0,0");
        bottomGroup.addChild(bottomLabel);

        valueLabel = new lorviDex.text.ColorLabel(screenManager);
        // leftText goes into the slot where the other labels pass fixed strings such as
        // "193,195,193".
        valueLabel.setColors(leftText, "0,0,0");
        bottomGroup.addChild(valueLabel);

        slider = new lorviDex.xx.LabelWidget(screenManager, rightText);
        slider.setColor("0,0,0");
        slider.alignment = 3;

        // The two fractions match the 0.15/0.85 split that the relative layouts use.
        addContent(slider, 0.15f, 0.85f);
    }

    @Override
    public final void layoutChildren() {
        lorviDex.layout.RelativeLayout top = new lorviDex.layout.RelativeLayout();
        // topLabel takes the right 0.85 of the width at full height, the same span as bottomLabel,
        // so the two line up across layers.
        top.add(topLabel, 0.15f, 0.0f, 0.85f, 1.0f);
        top.build();
        topGroup.layout = top;

        lorviDex.layout.RelativeLayout bottom = new lorviDex.layout.RelativeLayout();
        bottom.add(bottomLabel, 0.15f, 0.0f, 0.85f, 1.0f);
        // The value label fills the left 0.15 beside bottomLabel. Together the two cover the full
        // width, 0.15 + 0.85 = 1.
        bottom.add(valueLabel, 0.0f, 0.0f, 0.15f, 1.0f);
        bottom.build();
        bottomGroup.layout = bottom;

        // Both group layouts are assigned before the base pass so it places the labels with them.
        super.layoutChildren();
    }
}
