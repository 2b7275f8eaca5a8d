package lorviDex.collection;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceOption;

/**
 * The index of each listed option by its list position: finds the position of an index and the
 * index at a position.
 */
public final class IntMap {
    private int[] keys = new int[0];

    public void setItems(Choice[] items) {
        int[] k = new int[items.length];
        for (int i = 0; i < k.length; i++) k[i] = items[i].index;
        keys = k;
    }

    public void setItems(ChoiceOption<?>[] items) {
        int[] k = new int[items.length];
        for (int i = 0; i < k.length; i++) k[i] = items[i].index;
        keys = k;
    }

    /** The same as {@link #setItems(ChoiceOption[])}. */
    public void setOptions(ChoiceOption<?>[] items) {
        setItems(items);
    }

    /** The list position holding key, or -1. */
    public int indexOf(int key) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == key) return i;
        }
        return -1;
    }

    public int valueAt(int position) {
        return keys[position];
    }
}
