package lorviDex.status;

import lorviDex.button.ToggleButton;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

/**
 * The input stage of a channel: gain and trim knobs and the polarity switch of its preamp. A
 * control whose parameter the preamp lacks is hidden; without a preamp the widget is hidden.
 */
public class StatusWidget extends BaseWidget {
    private final KnobWidget gain;
    private final KnobWidget trim;
    private final ToggleButton invert;

    public StatusWidget(ScreenManager context) {
        super(context);
        gain = addChild(new KnobWidget(context));
        trim = addChild(new KnobWidget(context));
        invert = addChild(new ToggleButton(context, "\u00d8"));
        invert.setAutoToggle(true);
    }

    public void setValue(DynamicsDevice preamp) {
        setVisible(preamp != null);
        bindKnob(gain, preamp == null ? null : preamp.gain, "Gain");
        bindKnob(trim, preamp == null ? null : preamp.trim, "Trim");
        final Parameter<Boolean> polarity = preamp == null ? null : preamp.invert;
        invert.bind(polarity);
        invert.setVisible(polarity != null);
        invalidate();
    }

    private static void bindKnob(KnobWidget knob, Parameter<Float> parameter, String label) {
        if (parameter == null) {
            knob.reset();
            knob.setVisible(false);
        } else {
            knob.bindLabeled(parameter, label);
        }
    }

    @Override
    protected LayoutNode createLayout() {
        final RowContainer row = new RowContainer(Container.START, Dimens.gap);
        if (gain.isVisible()) {
            row.add(gain);
        }
        if (trim.isVisible()) {
            row.add(trim);
        }
        if (invert.isVisible()) {
            row.add(invert);
        }
        return row.build();
    }
}
