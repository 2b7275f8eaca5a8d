package lorviDex.dials;

import lorviDex.param.Parameter;
import lorviDex.pickers.ValueFormatter;
import lorviDex.screen.ScreenManager;

/**
 * A knob whose value text may come from a formatter.
 */
public class KnobWidget extends lorviDex.knob.KnobWidget {
    /** Makes the value text; null shows the value's own display form. */
    public ValueFormatter formatter;

    public KnobWidget(ScreenManager context) {
        super(context);
    }

    /** Shows and moves the value; the same as {@link #bind}. */
    public final void attach(Parameter<Float> value) {
        this.bind(value);
    }

    @Override
    protected void showValue(Object value) {
        super.showValue(value);
        if (this.formatter != null) {
            final float v = value instanceof Number ? ((Number) value).floatValue() : 0f;
            this.valueText = this.formatter.format(this.valueContext(), v);
        }
    }
}
