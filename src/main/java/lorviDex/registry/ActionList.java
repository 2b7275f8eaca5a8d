/*
 * Holds action entries in insertion order and buckets them by group, creating each bucket on first
 * sight and sorting the buckets by group name; DefaultActionRegistry's groups come out as App,
 * Channel, Console, Midi, Modifier. IndexSelection keeps an integer index into the list in step
 * with a string parameter that holds an entry's value.
 */
package lorviDex.registry;

import lorviDex.model.LabeledGroup;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActionList extends ArrayList<ActionEntry> {
    public final List<LabeledGroup<ActionEntry>> groupByCategory() {
        final Map<String, LabeledGroup<ActionEntry>> data = new HashMap<>();
        for (final ActionEntry item : this) {
            LabeledGroup<ActionEntry> bucket;
            if ((bucket = data.get(item.group)) == null) {
                data.put((bucket = new LabeledGroup<ActionEntry>(item.group)).name, bucket);
            }
            bucket.add(item);
        }
        final ArrayList<LabeledGroup<ActionEntry>> tabs;
        Collections.sort(tabs = new ArrayList<LabeledGroup<ActionEntry>>(data.values()), (a, b) -> a.name.compareTo(b.name));
        return tabs;
    }

    public static final class IndexSelection extends Observables<Integer> {
        public final List<ActionEntry> items;
        private final Parameter<String> valueSource;

        public IndexSelection(final ActionList items, final Parameter<String> valueSource) {

            super(0);
            this.items = items;
            this.valueSource = valueSource;
            final String currentValue = valueSource.get();
            // The first entry whose value matches wins; with no match, including a null current
            // value, the index stays 0 and the parameter is left alone.
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).value.equals(currentValue)) {
                    this.setValue(i, this);
                    break;
                }
            }
        }

        @Override
        public final void setValue(final Integer value, final Object source) {

            super.setValue(value, source);
            // The constructor passes this as source, so its own sync never writes back; an
            // out-of-range index is still stored by the call above but not written back.
            if (source == this) {
                return;
            }
            if (value < 0 || value >= this.items.size()) {
                return;
            }
            if (this.valueSource != null) {
                this.valueSource.set(this.items.get(value).value, source);
            }
        }
    }
}
