package lorviDex.values;

import lorviDex.convert.Context;

/**
 * A context that shows a fixed text for every position, such as "Unassigned" for a control bound
 * to nothing.
 */
public class TextValue extends Context {
    private final String text;

    public TextValue(String text) {
        super(0f);
        this.text = text;
    }

    @Override
    public String getName() {
        return text;
    }

    @Override
    public String formatDisplay(float normalized) {
        return text;
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return text;
    }
}
