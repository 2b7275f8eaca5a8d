package lorviDex.lookup;

import lorviDex.choice.ChoiceOption;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the position of an option from the number its value holds.
 */
public final class IndexMap {
    private final Map<Integer, Integer> positions = new HashMap<>();

    /** Takes the options; values that are no number are left out, a repeated value keeps its first position. */
    public void load(ChoiceOption<String>[] options) {
        this.positions.clear();
        for (int i = 0; i < options.length; i++) {
            try {
                this.positions.putIfAbsent(Integer.parseInt(options[i].value.trim()), i);
            } catch (NumberFormatException | NullPointerException ignored) {
                // not a number: the option cannot be found by value
            }
        }
    }

    /** The position of the option with the value, or -1. */
    public int indexOf(int value) {
        final Integer position = this.positions.get(value);
        return position == null ? -1 : position;
    }
}
