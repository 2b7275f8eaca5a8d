package lorviDex.choice;

import lorviDex.convert.Context;

/**
 * Context of a parameter that stores one of a list of choices: the normalized position runs over
 * the list, the stored value is the chosen option's value and the text its label.
 */
public class ChoiceParam extends Context {
    protected final String name;
    public final Choice[] choices;
    /** The list position of the last option. */
    protected final int maxIndex;

    public ChoiceParam(String name, Choice[] choices) {
        super(choices.length > 1 ? 1f / (choices.length - 1) : 1f);
        this.name = name;
        this.choices = choices;
        this.maxIndex = choices.length - 1;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Choice[] getChoices() {
        return choices;
    }

    /** The option at a normalized position. */
    public Choice choiceAt(float normalized) {
        if (choices.length == 0) return null;
        int i = Math.round(Math.max(0f, Math.min(1f, normalized)) * (choices.length - 1));
        return choices[i];
    }

    /** The option at a list position. */
    public Choice getChoice(int position) {
        return choices[position];
    }

    /** The list position of the option storing value, or -1. */
    public int indexOf(int value) {
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].value == value) return i;
        }
        return -1;
    }

    @Override
    public float toValue(float normalized) {
        Choice c = choiceAt(normalized);
        return c == null ? 0 : c.value;
    }

    @Override
    public float fromValue(float value) {
        int i = indexOf(Math.round(value));
        return choices.length > 1 && i > 0 ? (float) i / (choices.length - 1) : 0f;
    }

    @Override
    public float toDisplay(float normalized) {
        Choice c = choiceAt(normalized);
        return c == null ? 0 : c.index;
    }

    @Override
    public float fromDisplay(float display) {
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].index == Math.round(display)) return choices.length > 1 ? (float) i / (choices.length - 1) : 0f;
        }
        return 0f;
    }

    @Override
    public String formatDisplay(float normalized) {
        Choice c = choiceAt(normalized);
        return c == null ? "" : c.label;
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return formatDisplay(normalized);
    }
}
