package lorviDex.yn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A row of a table: the item it stands for and one text cell per column. A cell may be updated
 * later; the views showing it hear the change.
 *
 * @param <T> the type of the item
 */
public class Row<T> {

    /** A text cell of a row. */
    public static final class Cell {

        /** Hears the changes of a cell's text. */
        public interface Listener {
            void cellChanged(Cell cell, Object source);
        }

        /** The text shown; null for a cell without text (such as an action column). */
        public volatile String text;
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        public Cell(String text) {
            this.text = text;
        }

        /** Shows a new text; the views of the cell are told with the source of the change. */
        public void update(String text, Object source) {
            this.text = text;
            for (Listener listener : listeners) {
                listener.cellChanged(this, source);
            }
        }

        public void addListener(Listener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }
    }

    public final T item;
    public final Cell[] cells;
    /** The position of the row in its list. */
    public final int index;

    public Row(T item, int index, String... texts) {
        this.item = item;
        this.index = index;
        this.cells = new Cell[texts == null ? 0 : texts.length];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new Cell(texts[i]);
        }
    }

    @Override
    public String toString() {
        return cells.length > 0 && cells[0].text != null ? cells[0].text : String.valueOf(item);
    }
}
