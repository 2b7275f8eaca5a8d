package lorviDex.menu;

import lorviDex.options.GroupList;

import java.util.List;
import java.util.function.Supplier;

/**
 * What a routing view offers to pick a source from: the items of the picked group and the full
 * menu of groups, built when the menu is opened.
 */
public class RoutePicker {
    public final List<?> items;
    private final Supplier<? extends GroupList<?>> menu;

    public RoutePicker(List<?> items, Supplier<? extends GroupList<?>> menu) {
        this.items = items;
        this.menu = menu;
    }

    /** The groups of the menu, built anew on each call. */
    public GroupList<?> buildMenu() {
        return menu.get();
    }

    /** A tab of the routing view: its label and the id of the targets it shows. */
    public static class Tab extends lorviDex.options.OptionPanel.Tab {
        /** The same as {@link #title}. */
        public final String label;

        public Tab(String label, int id) {
            super(label, id);
            this.label = label;
        }
    }

    /** A tab under the name some routing views give it. */
    public static class Entry extends Tab {

        public Entry(String label, int id) {
            super(label, id);
        }
    }
}
