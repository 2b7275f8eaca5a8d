package lorviDex.lists;

import lorviDex.screen.ScreenManager;

import java.util.List;

/**
 * A selectable list of rows, texts or item rows, of which the bound selection is one.
 */
public class ListSelector extends ListView {

    public ListSelector(ScreenManager context) {
        super(context);
    }

    /**
     * Replaces the rows by the texts.
     */
    public void setLabels(String[] labels) {
        clearItems();
        if (labels != null) {
            for (String label : labels) {
                addItem(label);
            }
        }
    }

    /**
     * The same as {@link #setLabels}.
     */
    public void setItemNames(String[] labels) {
        setLabels(labels);
    }

    /**
     * Replaces the rows by the texts.
     */
    public void setItems(List<String> labels) {
        setLabels(labels == null ? null : labels.toArray(new String[0]));
    }

    @Override
    public void clearItems() {
        views.clear();
        super.clearItems();
        selectedIndex = -1;
    }
}
