package lorviDex.inserts;

import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: which strip's insert each side of the console's insert slots takes, two values per
 * slot of {@link DataSource#inserts} (left, then right): 0 for none, n for the insert of strip
 * n - 1, as {@code mixer3.InsertChannel} reads them. How a console tells which strip's insert a
 * slot side takes, and how a choice reaches the console, is not known to this build, so the values
 * are the app's alone, start at 0 and {@link #refresh} leaves them as they are.
 */
public final class InsertRouting {
    public final DataSource<?> source;
    public final List<Parameter> params = new ArrayList<>();

    public InsertRouting(DataSource<?> source) {
        this.source = source;
        final int slots = source.inserts == null ? 0 : source.inserts.slots.length;
        for (int i = 0; i < slots * 2; i++) {
            this.params.add(Observables.create(0));
        }
    }

    /** Reads again which strip's insert each slot side takes; not known to this build. */
    public void refresh() {
    }

    /** Listens to the changes of a strip's insert and reads the routing again. */
    public final class ChangeListener implements Runnable {
        /** What the listener is told of; InsertModule gives 0, whose meaning is not known to this build. */
        private final byte kind;

        public ChangeListener(byte kind) {
            this.kind = kind;
        }

        @Override
        public void run() {
            refresh();
        }
    }
}
