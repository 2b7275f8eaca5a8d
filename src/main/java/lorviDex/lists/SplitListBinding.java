package lorviDex.lists;

import lorviDex.param.Parameter;

/**
 * Keeps a list in step with a text value that holds its items' texts joined by a separator: on
 * every value, the item at each position is updated with its text, missing items are created and
 * items past the last text are removed. An empty value stands for no items.
 */
public final class SplitListBinding<T> {

    /** Makes and updates the list's items from their texts. */
    public interface ItemFactory {
        /** The item updated with its new text; the item itself or one to put in its place. */
        Object update(Object item, String text);

        Object create(String text);
    }

    private final ObservableList<T> list;
    private final String separator;
    private final ItemFactory factory;

    /** @param separator a regular expression, as {@link String#split(String)} takes it */
    public SplitListBinding(Parameter<String> value, ObservableList<T> list, String separator, ItemFactory factory) {
        this.list = list;
        this.separator = separator;
        this.factory = factory;
        value.addListener((text, source) -> apply(text));
        apply(value.get());
    }

    @SuppressWarnings("unchecked")
    private void apply(String text) {
        final String[] texts = text == null || text.isEmpty() ? new String[0] : text.split(separator);
        for (int i = 0; i < texts.length; i++) {
            if (i < list.size()) {
                list.set(i, (T) factory.update(list.get(i), texts[i]));
            } else {
                list.add((T) factory.create(texts[i]));
            }
        }
        while (list.size() > texts.length) {
            list.removeItem(list.get(list.size() - 1));
        }
    }
}
