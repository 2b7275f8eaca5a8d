package lorviDex.ym;

import lorviDex.screen.ScreenManager;
import lorviDex.yn.Row;

/**
 * A {@link Table} of plain rows, the kind lists of items use.
 *
 * @param <R> the type of the rows
 */
public class ListTable<R extends Row<?>> extends Table<R> {

    public ListTable(ScreenManager screen) {
        super(screen);
    }
}
