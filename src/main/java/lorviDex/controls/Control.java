package lorviDex.controls;

import lorviDex.convert.Context;
import lorviDex.element.Element;
import lorviDex.links.ValueLink;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;

/**
 * A control of a custom layout that shows and moves one number value (a knob, a slider): the value
 * is mapped to a position from 0 to 1 through a value context, and a text is shown with it.
 * Subclasses draw the control and turn touches into {@link #setNormalized} calls.
 */
public abstract class Control extends Element implements ParameterListener<Float> {

    /** The strip the control's action points to, for controls that follow a channel; or null. */
    public ValueLink link;
    /** The bound value, or null. */
    protected Parameter<Float> value;
    /** How the value maps to a position; null while none is bound. */
    protected Context range;
    /** Position of the value, 0 to 1. */
    protected float normalized;
    /** The text shown with the value (the label of the action). */
    protected String valueText = "";

    protected Control(ScreenManager context) {
        super(context);
    }

    /** Binds the value with its range and shows the text with it. */
    public void bind(Parameter<Float> value, Context range, String text) {
        bindValueWithRange(value, range);
        setValueText(text);
    }

    /**
     * Binds the value together with the range used to map it. The control stays inactive while
     * either is missing; the value is kept even without a range.
     */
    public void bindValueWithRange(Parameter<Float> value, Context range) {
        clear();
        if (value == null) {
            return;
        }
        this.value = value;
        value.addListener(this);
        if (range == null) {
            return;
        }
        setContext(range);
        active = true;
    }

    /** Maps the bound value through another range; a null range deactivates the control. */
    public void setContext(Context range) {
        this.range = range;
        if (range == null) {
            active = false;
            return;
        }
        if (value != null) {
            showValue(value.getValue());
            active = true;
        }
    }

    public void setValueText(String text) {
        this.valueText = text == null ? "" : text;
    }

    public String getValueText() {
        return valueText;
    }

    /** Lets go of the bound value and link; the control is inactive until bound again. */
    public void clear() {
        if (value != null) {
            value.removeListener(this);
            value = null;
        }
        link = null;
        active = false;
    }

    public float getNormalized() {
        return normalized;
    }

    /** Moves the value to a position from 0 to 1 (clamped), as the user does by touch. */
    public void setNormalized(float position) {
        position = Float.isNaN(position) ? 0.0f : Math.max(0.0f, Math.min(1.0f, position));
        normalized = position;
        if (value != null && range != null) {
            value.setValue(range.toValue(position), this);
        }
    }

    /** The value shown as text through the range, or "" while none is bound. */
    public String formatValue() {
        return range == null ? "" : range.formatDisplay(normalized);
    }

    @Override
    public void dataChanged(Float newValue, Object source) {
        // The control's own writes are not shown again.
        if (source != this) {
            showValue(newValue);
        }
    }

    private void showValue(Float v) {
        if (range != null) {
            float n = range.fromValue(v == null ? 0.0f : v);
            normalized = Float.isNaN(n) ? 0.0f : Math.max(0.0f, Math.min(1.0f, n));
        }
    }

    @Override
    public void dispose() {
        clear();
        super.dispose();
    }
}
