package lorviDex.choice;

/**
 * An item offered for selection: the object it stands for, the text shown and the number the
 * selection stores.
 */
public class ChoiceOption<T> {
    public T value;
    public String label;
    public int index;

    public ChoiceOption() {
    }

    public ChoiceOption(T value, String label, int index) {
        this.value = value;
        this.label = label;
        this.index = index;
    }

    /** An option labelled with the value's text. */
    public static <T> ChoiceOption<T> of(T value, int index) {
        return new ChoiceOption<>(value, String.valueOf(value), index);
    }

    /** The same as {@link #of(Object, int)}. */
    public static <T> ChoiceOption<T> create(T value, int index) {
        return of(value, index);
    }

    /** An option labelled with the value's text, without a number of its own (0). */
    public static <T> ChoiceOption<T> of(T value) {
        return of(value, 0);
    }

    public String label() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
