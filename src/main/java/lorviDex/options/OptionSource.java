package lorviDex.options;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Supplies the routing choices of a console (inputs, outputs, effect racks ...) by menu type, and
 * tells listeners when they change.
 */
public interface OptionSource {
    /** The groups of choices for a menu type. */
    GroupList<OptionItem> getGroups(int type);

    /** One group of the first menu type. */
    default OptionGroup<OptionItem> group(int index) {
        return this.getGroups(0).get(index);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** Builds the choices again and tells the listeners. */
    void refresh();

    /** The pages of the console's output patch; none by default. */
    default OptionPanel.Tab[] getTabs() {
        return new OptionPanel.Tab[0];
    }

    /** The output patch page with a tab id; null when there is none. */
    default OptionPanel createPanel(int id) {
        return null;
    }

    /** The outputs whose sources this supplier routes, each with its id; none by default. */
    default lorviDex.menu.RoutePicker.Entry[] getOutputNames() {
        return new lorviDex.menu.RoutePicker.Entry[0];
    }

    /** What a routing view offers to pick the sources of an output category from; null when none. */
    default lorviDex.menu.RoutePicker getSourceSelector(int category) {
        return null;
    }

    /** An option source that keeps its listeners and tells them on refresh. */
    abstract class Base implements OptionSource {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void addListener(Listener listener) {
            this.listeners.add(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            this.listeners.remove(listener);
        }

        @Override
        public void refresh() {
            for (Listener listener : this.listeners) {
                listener.onOptionsChanged(this);
            }
        }

        /** A patch page of the outputs with the choices the supplier builds. */
        protected final OptionPanel panelFor(List<? extends OptionItem> outputs,
                java.util.function.Supplier<GroupList<OptionItem>> sources) {
            return new OptionPanel(outputs, sources);
        }
    }

    /** An option source whose choices never change, so it keeps no listeners. */
    abstract class Adapter implements OptionSource {
        @Override
        public void addListener(Listener listener) {
        }

        @Override
        public void removeListener(Listener listener) {
        }

        @Override
        public void refresh() {
        }
    }

    /** An option source whose choices never change and that also makes the binding of a view to them. */
    abstract class Provider extends Adapter {
        /** The binding of a view of the mixer to these choices, or null for none. */
        public abstract lorviDex.binding.Binding createBinding(lorviDex.channel6.DataSource<?> source,
                lorviDex.context.Context context);
    }
}
