package lorviDex.control;

import lorviDex.choice.Choice;
import lorviDex.convert.Context;

/**
 * Value context that passes everything on to another context, which can be swapped with update;
 * subclasses change single conversions.
 */
public class RangeParam extends Context {
    private Context target;

    public RangeParam(Context target) {
        super(target.minStep);
        this.target = target;
        this.defaultValue = target.defaultValue;
    }

    /** Passes on to another context from now on. */
    public void update(Context target) {
        this.target = target;
        this.defaultValue = target.defaultValue;
    }

    public Context getTarget() {
        return target;
    }

    @Override
    public String getName() {
        return target.getName();
    }

    @Override
    public float toValue(float normalized) {
        return target.toValue(normalized);
    }

    @Override
    public float fromValue(float value) {
        return target.fromValue(value);
    }

    @Override
    public float toDisplay(float normalized) {
        return target.toDisplay(normalized);
    }

    @Override
    public float fromDisplay(float display) {
        return target.fromDisplay(display);
    }

    @Override
    public float fromChoiceIndex(float index) {
        return target.fromChoiceIndex(index);
    }

    @Override
    public float toChoiceIndex(float normalized) {
        return target.toChoiceIndex(normalized);
    }

    @Override
    public String formatDisplay(float normalized) {
        return target.formatDisplay(normalized);
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return target.formatDisplayShort(normalized);
    }

    @Override
    public String getUnit() {
        return target.getUnit();
    }

    @Override
    public Choice[] getChoices() {
        return target.getChoices();
    }

    @Override
    public boolean isTimeParam() {
        return target.isTimeParam();
    }

    @Override
    public boolean isTap() {
        return target.isTap();
    }

    @Override
    public boolean isLinkable() {
        return target.isLinkable();
    }
}
