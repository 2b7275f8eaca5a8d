package lorviDex.options;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Supplies the routing choices of a console (inputs, outputs, effect racks ...) by menu type, and
 * tells listeners when they change.
 */
public interface OptionSource {
    /** The groups of choices for a menu type. */
    default GroupList<OptionItem> getGroups(int type) {
        return getItems(type);
    }

    /** The same as {@link #getGroups}; a source gives one of getGroups, getItems and groupsFor. */
    default GroupList<OptionItem> getItems(int type) {
        return groupsFor(type);
    }

    /** The same as {@link #getGroups}. */
    default GroupList<OptionItem> groupsFor(int type) {
        return getGroups(type);
    }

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
        return getSections();
    }

    /** The same as {@link #getOutputNames}. */
    default lorviDex.menu.RoutePicker.Entry[] getSections() {
        return sockets();
    }

    /** The same as {@link #getOutputNames}. */
    default lorviDex.menu.RoutePicker.Entry[] sockets() {
        return new lorviDex.menu.RoutePicker.Entry[0];
    }

    /** What a routing view offers to pick the sources of an output category from; null when none. */
    default lorviDex.menu.RoutePicker getSourceSelector(int category) {
        return getTargetOptions(category);
    }

    /** The same as {@link #getSourceSelector}. */
    default lorviDex.menu.RoutePicker getTargetOptions(int category) {
        return routingFor(category);
    }

    /** The same as {@link #getSourceSelector}. */
    default lorviDex.menu.RoutePicker routingFor(int category) {
        return getPicker(category);
    }

    /** The same as {@link #getSourceSelector}. */
    default lorviDex.menu.RoutePicker getPicker(int category) {
        return null;
    }

    /** An option source that keeps its listeners and tells them on refresh. */
    abstract class Base implements OptionSource {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void addListener(Listener listener) {
            this.listeners.add(listener);
            this.onBind(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            this.listeners.remove(listener);
            this.onUnbind(listener);
        }

        /** Called when a listener was added. */
        public void onBind(Listener listener) {
        }

        /** Called when a listener was removed. */
        public void onUnbind(Listener listener) {
        }

        /** Called when a view opens on the choices; the same as {@link #attach} and {@link #activate}. */
        public void onOpen() {
            this.attach();
        }

        /** The same as {@link #onOpen}. */
        public void attach() {
            this.activate();
        }

        /** The same as {@link #onOpen}. */
        public void activate() {
        }

        /** Called when the view on the choices closes; the same as {@link #detach} and {@link #deactivate}. */
        public void onClose() {
            this.detach();
        }

        /** The same as {@link #onClose}. */
        public void detach() {
            this.deactivate();
        }

        /** The same as {@link #onClose}. */
        public void deactivate() {
        }

        /** What a routing view offers for the outputs: their pins and the source menu, built on opening. */
        protected final lorviDex.menu.RoutePicker targets(List<? extends OptionItem> outputs,
                java.util.function.Supplier<GroupList<OptionItem>> sources) {
            return new lorviDex.menu.RoutePicker(outputs, sources);
        }

        /** The same as {@link #targets}. */
        protected final lorviDex.menu.RoutePicker createRouting(List<? extends OptionItem> outputs,
                java.util.function.Supplier<GroupList<OptionItem>> sources) {
            return this.targets(outputs, sources);
        }

        /** The same as {@link #targets}. */
        protected final lorviDex.menu.RoutePicker createPicker(List<? extends OptionItem> outputs,
                java.util.function.Supplier<GroupList<OptionItem>> sources) {
            return this.targets(outputs, sources);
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

    /** An option source whose menus list the strips of the mixer's channel types as routing choices. */
    abstract class ChannelBase extends Base {
        /** What a routing view offers for the outputs: their pins and the source menu, built on opening. */
        protected final lorviDex.menu.RoutePicker createMenu(List<? extends OptionItem> outputs,
                java.util.function.Supplier<GroupList<OptionItem>> sources) {
            return new lorviDex.menu.RoutePicker(outputs, sources);
        }

        /**
         * Adds one item per console channel of the strips of a channel type, valued by the strip's
         * target id with the high bit set for the right side of a stereo strip.
         */
        protected final void addChannels(OptionGroup<OptionItem> group, lorviDex.channel6.DataSource<?> data,
                lorviDex.channels3.Channel type) {
            addChannels(group, data, type, route -> route.side == 1 ? route.strip.target.id | 0x80000000 : route.strip.target.id);
        }

        /**
         * Adds one item per console channel of the strips of a channel type, valued by the function:
         * one for a mono strip, a left and a right one (" L", " R") for a stereo strip.
         */
        protected final void addChannels(OptionGroup<OptionItem> group, lorviDex.channel6.DataSource<?> data,
                lorviDex.channels3.Channel type, java.util.function.ToIntFunction<Route> value) {
            int number = 0;
            for (lorviDex.strips.ChannelStrip strip : data.stripsOf(type)) {
                String name = strip.config != null && strip.config.nameValue != null ? strip.config.nameValue.asText() : strip.toString();
                if (strip.isStereo()) {
                    Route left = new Route(strip, number, 0);
                    Route right = new Route(strip, number, 1);
                    group.items.add(routeItem(value.applyAsInt(left), name + " L", strip, strip.sendRouting));
                    group.items.add(routeItem(value.applyAsInt(right), name + " R", strip, strip.sendRouting2));
                } else {
                    group.items.add(routeItem(value.applyAsInt(new Route(strip, number, 0)), name, strip, strip.sendRouting));
                }
                number++;
            }
        }

        private static OptionItem routeItem(int id, String label, lorviDex.strips.ChannelStrip strip,
                lorviDex.help.HelpInfo help) {
            OptionItem item = new OptionItem(id, label);
            item.strip = strip;
            item.help = help;
            return item;
        }
    }

    /**
     * One console channel of a strip in a channel type: a mono strip has one (side 0), a stereo
     * strip a left (side 0) and a right one (side 1); number is the strip's place in its type.
     */
    final class Route {
        public final lorviDex.strips.ChannelStrip strip;
        public final int number;
        public final int side;

        public Route(lorviDex.strips.ChannelStrip strip, int number, int side) {
            this.strip = strip;
            this.number = number;
            this.side = side;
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
