package lorviDex.gate;

import lorviDex.choice.Choice;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * Shows the mode of a dynamics section (gate, expander, ducker ...) by the name its modes give it.
 * A compact box shows the name alone, a full one with "Mode: " before it.
 */
public class GateBox extends BaseWidget implements ParameterListener<Integer> {
    private final Context modes;
    private final boolean compact;
    private final LabelWidget label;
    private Parameter<Integer> mode;

    public GateBox(ScreenManager screen, Context modes, boolean compact) {
        super(screen);
        this.modes = modes;
        this.compact = compact;
        this.label = new LabelWidget(screen, "");
        addChild(label);
    }

    /** Shows the mode; null shows nothing. */
    public void setValue(Parameter<Integer> mode) {
        if (this.mode != null) {
            this.mode.removeListener(this);
        }
        this.mode = mode;
        if (mode != null) {
            mode.addListener(this);
        }
        dataChanged(mode == null ? null : mode.getValue(), null);
    }

    @Override
    public void dataChanged(Integer value, Object source) {
        String name = "";
        if (value != null) {
            // Without modes of its own the box names the mode by the mode parameter's choices.
            final Context names = modes != null ? modes : mode == null ? null : mode.getContext();
            final Choice choice = names == null ? null : names.findChoice(value);
            name = choice != null ? choice.label : String.valueOf(value);
        }
        label.setText(compact || name.isEmpty() ? name : "Mode: " + name);
        setActive(value != null);
    }

    @Override
    public void layoutContent(float x, float y, float width, float height) {
        label.setBounds(x, y, width, height);
    }
}
