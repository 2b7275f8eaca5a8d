package lorviDex.model;

import lorviDex.menu.ModelNode;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * An IDCA group kept by the app: a virtual strip whose members are channels of the mixer. The
 * groups are listed after the mixer's own strips wherever channels are picked.
 */
public class ItemModel extends ChannelStrip {
    /** The group's node in the model tree, keyed by the group's name. */
    public final ModelNode name;
    private final List<ItemProperty> members = new ArrayList<>();

    public ItemModel(String name) {
        this.name = new ModelNode(name);
        this.target = new RouteTarget(-1, null);
    }

    /** The members of the group, in the order they were added. */
    public final List<ItemProperty> properties() {
        return this.members;
    }

    @Override
    public boolean isStereo() {
        return false;
    }

    @Override
    public String toString() {
        return this.name.getLocalName();
    }
}
