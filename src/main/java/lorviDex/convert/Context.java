package lorviDex.convert;

import lorviDex.choice.Choice;

/**
 * How a parameter's value is shown and stepped: maps the normalized position 0..1 to the stored
 * value and to the value shown to the user, and formats it. Linear over 0..1 unless a subclass
 * says otherwise.
 */
public abstract class Context {
    /** The smallest normalized step; {@link #steps} is the same value. */
    public final float minStep;
    public final float steps;
    /** Normalized position the value starts at and is reset to. */
    public float defaultValue;

    protected Context(float minStep) {
        this.minStep = this.steps = minStep;
    }

    public float getDefaultValue() {
        return defaultValue;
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

    /** The same as {@link #fromValue}. */
    public float toNormalized(float value) {
        return fromValue(value);
    }

    /** The same as {@link #fromValue}. */
    public float normalize(float value) {
        return fromValue(value);
    }

    /** The same as {@link #toValue}. */
    public float denormalize(float normalized) {
        return toValue(normalized);
    }

    /** The same as {@link #toValue}. */
    public float fromNormalized(float normalized) {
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

    /** The same as {@link #fromBase}: a number as shown (or as a console's text gives it) to the stored value. */
    public float convert(float display) {
        return fromBase(display);
    }

    /** Normalized position of the n-th step. */
    public float fromChoiceIndex(float index) {
        return index * minStep;
    }

    /** Step number of a normalized position. */
    public float toChoiceIndex(float normalized) {
        return minStep > 0 ? normalized / minStep : 0;
    }

    /** Step number of a normalized position, as the fine controls count steps. */
    public float toStep(float normalized) {
        return toChoiceIndex(normalized);
    }

    /** Normalized position of a step number. */
    public float fromStep(float step) {
        return fromChoiceIndex(step);
    }

    /** A normalized position kept within 0..1. */
    public float limit(float normalized) {
        return Math.max(0f, Math.min(1f, normalized));
    }

    /** A stored value kept within the values of positions 0 and 1. */
    public float clamp(float value) {
        float a = toValue(0f);
        float b = toValue(1f);
        return Math.max(Math.min(a, b), Math.min(Math.max(a, b), value));
    }

    /** A stored value moved to the nearest step. */
    public float quantize(float value) {
        if (minStep <= 0) return value;
        return toValue(limit(Math.round(fromValue(value) / minStep) * minStep));
    }

    /** Beats per minute of a time value, in seconds when the unit is s and milliseconds otherwise. */
    public float toBpm(float value) {
        float ms = "s".equals(getUnit()) ? value * 1000f : value;
        return ms > 0 ? 60000f / ms : 0f;
    }

    /** Stored value of the n-th step. */
    public float valueAt(int index) {
        return toValue(fromChoiceIndex(index));
    }

    /** Text of a normalized position, with unit. */
    public String formatDisplay(float normalized) {
        String unit = getUnit();
        return unit == null || unit.isEmpty() ? formatDisplayShort(normalized) : formatDisplayShort(normalized) + " " + unit;
    }

    /** The same as {@link #formatDisplayShort}. */
    public String format(float normalized) {
        return formatDisplayShort(normalized);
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

    /** The choice that stores value, null when there is none. */
    public Choice findChoice(Integer value) {
        Choice[] choices = getChoices();
        if (choices == null || value == null) return null;
        for (Choice c : choices) {
            if (c != null && c.value == value) return c;
        }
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

    /** The step index of the default value. */
    public int getDefaultPosition() {
        return Math.round(toChoiceIndex(getDefaultValue()));
    }

    /** How the value is drawn: 0 as a level from the bottom, 1 as a position around the centre. */
    public int getDisplayMode() {
        return 0;
    }

    /** Marks of the scale that a value sets for itself; null for the default ones of {@link #getTicks()}. */
    public lorviDex.scale.ScaleMark[] getMarks() {
        return null;
    }

    /**
     * The marks of a fader scale for this value. By default the bottom, the middle and the top,
     * labelled with their short text.
     */
    public lorviDex.scale.TickMark[] getTicks() {
        final lorviDex.scale.ScaleMark[] scale = getMarks();
        if (scale != null) {
            // Marks at the ends and in the middle are the major ones.
            lorviDex.scale.TickMark[] marks = new lorviDex.scale.TickMark[scale.length];
            for (int i = 0; i < scale.length; i++) {
                final float p = scale[i].position;
                marks[i] = new lorviDex.scale.TickMark(p, scale[i].label, p == 0.0f || p == 0.5f || p == 1.0f);
            }
            return marks;
        }
        float[] positions = {0.0f, 0.5f, 1.0f};
        lorviDex.scale.TickMark[] marks = new lorviDex.scale.TickMark[positions.length];
        for (int i = 0; i < positions.length; i++) {
            marks[i] = new lorviDex.scale.TickMark(positions[i], formatDisplayShort(positions[i]), i != 1);
        }
        return marks;
    }
}
