/*
 * Control panel for a tube stage: a label, a power toggle, a mode switch, gain and bias knobs, and
 * a mode selector. The constructor registers each child once, and buildLayout only arranges them
 * each time it runs. The four controls are package-visible so that TubeStagePresenter can load
 * values into them right after creating the panel.
 */
package lorviDex.tubestage;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.ui.Dimens;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.layout.Frame;
import lorviDex.widgets.ModeSwitch;
import lorviDex.popup.PopupWidget;
import lorviDex.knob.KnobWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.selector.SimpleSelector;

public final class TubeStagePanel extends BaseWidget
{
    private final LabelWidget stageLabel = new LabelWidget(screenManager, "TubeStage");
    final ModeSwitch modeControl = new ModeSwitch.Impl(screenManager);
    final KnobWidget gainKnob = new KnobWidget(screenManager);
    final KnobWidget biasKnob = new KnobWidget(screenManager);
    final SimpleSelector stageSelector = new SimpleSelector(screenManager, "Mode");
    private final PopupWidget powerToggle = new PopupWidget(screenManager);

    public TubeStagePanel(ScreenManager screenManager)
    {
        super(screenManager);
        addChild(powerToggle);
        addChild(stageLabel);
        addChild(modeControl);
        addChild(biasKnob);
        addChild(gainKnob);
        addChild(stageSelector);
    }

    @Override
    public final LayoutNode buildLayout()
    {
        // The body has two rows: the mode selector with the mode control, then bias with gain.
        // Frame frames them with the label and the power toggle.
        Container container = new LinearContainer(Container.START, Dimens.SPACING);

        Container row = new RowContainer(Container.START, Dimens.SPACING);
        row.add(stageSelector);
        row.add(modeControl);
        container.add(row.build());

        row = new RowContainer(Container.START, Dimens.SPACING);
        row.add(biasKnob);
        row.add(gainKnob);
        container.add(row.build());

        return new Frame(stageLabel, powerToggle, container.build())
                .build();
    }
}
