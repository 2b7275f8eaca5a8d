package lorviDex.deesser;

import lorviDex.controls.frequency.FrequencyWidget;
import lorviDex.dynamics2.ParamIds;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.Frame;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.menu.ModelNode;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * The de-esser of a strip: frequency, threshold, ratio and width, read from the "deesser" node
 * below the strip's first EQ. A strip without a de-esser hides the section.
 */
public class DeEsserSection extends BaseWidget {
    private final LabelWidget title;
    private final FrequencyWidget frequency;
    private final KnobWidget threshold;
    private final KnobWidget ratio;
    private final KnobWidget width;

    public DeEsserSection(ScreenManager screen) {
        super(screen);
        this.title = new LabelWidget(screen, "De-Esser");
        this.frequency = new FrequencyWidget(screen);
        this.threshold = new KnobWidget(screen);
        this.ratio = new KnobWidget(screen);
        this.width = new KnobWidget(screen);
        addChild(this.title);
        addChild(this.frequency);
        addChild(this.threshold);
        addChild(this.ratio);
        addChild(this.width);
    }

    /** Shows the strip's de-esser; returns whether the strip has one. */
    public boolean bind(ChannelStrip strip) {
        final ModelNode model = strip == null || strip.eq1 == null ? null : strip.eq1.getChildGroup("deesser");
        if (model == null) {
            this.frequency.bind(null);
            this.threshold.bind(null);
            this.ratio.bind(null);
            this.width.bind(null);
            setVisible(false);
            return false;
        }
        this.frequency.bind(model.getTyped(ParamIds.FREQUENCY));
        this.threshold.bind(model.getTyped(ParamIds.THRESHOLD));
        this.ratio.bind(model.getTyped(ParamIds.DynamicsParam.ratio));
        this.width.bind(model.getTyped(ParamIds.DynamicsParam.width));
        setVisible(true);
        return true;
    }

    @Override
    public LayoutNode buildLayout() {
        final RowContainer row = new RowContainer(Container.START, Dimens.spacing);
        row.add(this.frequency);
        row.add(this.threshold);
        row.add(this.ratio);
        row.add(this.width);
        return new Frame(this.title, null, row.build()).build();
    }
}
