package lorviDex.columns;

import lorviDex.element.Element;
import lorviDex.lists.ListSelector;
import lorviDex.screen.ScreenManager;

/**
 * A column of a selector group: a list of texts or entries of which the bound selection is one.
 */
public class Column extends ListSelector {

    public Column(ScreenManager context) {
        super(context);
    }

    /**
     * Adds an entry element as a row.
     */
    public <T extends Element> T addEntry(T entry) {
        return addRow(entry);
    }

    /**
     * Stops following the selection; the rows stay.
     */
    @Override
    public void clear() {
        unbind();
        setSelectedIndex(-1);
    }
}
