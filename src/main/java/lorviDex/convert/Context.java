package lorviDex.convert;

import lorviDex.choice.Choice;

/**
 * How a parameter's value is shown and stepped: maps the normalized position 0..1 to the stored
 * value and to the value shown to the user, and formats it. Linear over 0..1 unless a subclass
 * says otherwise.
 */
public abstract class Context {
    /** The smallest normalized step. */
    public final float minStep;

    protected Context(float minStep) {
        this.minStep = minStep;
    }

    public String getName() {
        return null;
    }

    /** Normalized position to stored value. */
    public float toValue(float normalized) {
        return normalized;
    }

    /** Stored value to normalized position. */
    public float fromValue(float value) {
        return value;
    }

    /** Normalized position to the number shown. */
    public float toDisplay(float normalized) {
        return toValue(normalized);
    }

    /** Number shown to normalized position. */
    public float fromDisplay(float display) {
        return fromValue(display);
    }

    /** Stored value to the number shown. */
    public float toBase(float value) {
        return toDisplay(fromValue(value));
    }

    /** Number shown to stored value. */
    public float fromBase(float display) {
        return toValue(fromDisplay(display));
    }

    /** Normalized position of the n-th step. */
    public float fromChoiceIndex(float index) {
        return index * minStep;
    }

    /** Step number of a normalized position. */
    public float toChoiceIndex(float normalized) {
        return minStep > 0 ? normalized / minStep : 0;
    }

    /** Text of a normalized position, with unit. */
    public String formatDisplay(float normalized) {
        String unit = getUnit();
        return unit == null || unit.isEmpty() ? formatDisplayShort(normalized) : formatDisplayShort(normalized) + " " + unit;
    }

    /** Text of a normalized position, without unit. */
    public String formatDisplayShort(float normalized) {
        return lorviDex.format.Format.format(toDisplay(normalized), 1, false);
    }

    public String getUnit() {
        return null;
    }

    /** The options of a choice value, null for numbers. */
    public Choice[] getChoices() {
        return null;
    }

    public boolean isTimeParam() {
        return false;
    }

    /** Whether the value can follow a tempo tap. */
    public boolean isTap() {
        return false;
    }

    /** Whether the value can be linked to the same value of another effect. */
    public boolean isLinkable() {
        return false;
    }
}
