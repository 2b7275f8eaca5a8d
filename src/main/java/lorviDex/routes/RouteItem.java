package lorviDex.routes;

import lorviDex.items.ItemGroup;
import lorviDex.items.MixItem;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group of settings taken from a routing node of the mixer model: one switch for each on/off
 * value of the node's children and one knob for each number.
 */
public class RouteItem extends ItemGroup {

    public RouteItem(String title) {
        super(title);
    }

    /**
     * The settings of the routing node, as one group titled with the node's name; no groups when
     * there is no node or none of its children holds a switch or number.
     */
    @SuppressWarnings("unchecked")
    public static List<ItemGroup> of(Menu node) {
        if (node == null) {
            return Collections.emptyList();
        }
        final RouteItem group = new RouteItem(node.displayName());
        for (Menu child : node.children()) {
            final Parameter<?> value = child.getValue();
            if (value == null) {
                continue;
            }
            final Object current = value.getValue();
            if (current instanceof Boolean) {
                group.add(MixItem.create(child.displayName(), (Parameter<Boolean>) value));
            } else if (current instanceof Float) {
                group.add(MixItem.create((Parameter<Float>) value));
            }
        }
        final List<ItemGroup> groups = new ArrayList<>();
        if (!group.items.isEmpty()) {
            groups.add(group);
        }
        return groups;
    }
}
