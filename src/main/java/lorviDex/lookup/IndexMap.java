package lorviDex.lookup;

import lorviDex.choice.ChoiceOption;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the position of an option from its number.
 */
public final class IndexMap {
    private final Map<Integer, Integer> positions = new HashMap<>();

    /** Takes the options; a repeated number keeps its first position. */
    public void load(ChoiceOption<String>[] options) {
        this.positions.clear();
        for (int i = 0; i < options.length; i++) {
            this.positions.putIfAbsent(options[i].index, i);
        }
    }

    /** The position of the option with the value, or -1. */
    public int indexOf(int value) {
        final Integer position = this.positions.get(value);
        return position == null ? -1 : position;
    }
}
