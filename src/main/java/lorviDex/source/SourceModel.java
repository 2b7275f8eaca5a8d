package lorviDex.source;

import lorviDex.binding.SourceBinding;
import lorviDex.channel6.DataSource;
import lorviDex.context.Context;
import lorviDex.menu.ModelNode;
import lorviDex.options.Listener;
import lorviDex.options.OptionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The output patch of a console: its pages (tabs), the outputs and source choices of each page,
 * and the binding of a routing view to it.
 */
public interface SourceModel extends OptionSource {

    SourceList.Tab[] getTabs();

    /** The page with a tab id; null for an unknown id. */
    SourceList getSourceList(int id);

    SourceBinding createBinding(DataSource<?> source, Context context);

    /** A source model that is a node of the mixer model and keeps its listeners. */
    abstract class Base extends ModelNode implements SourceModel {
        private final List<lorviDex.options.Listener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        @Override
        public void refresh() {
            for (Listener listener : listeners) {
                listener.onOptionsChanged(this);
            }
        }
    }
}
