package lorviDex.rack;

import lorviDex.effects.EffectNode;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;

/**
 * The values of an effect slot by position: the child nodes of the slot that hold a parameter, in
 * their order.
 */
public final class RackLinks {
    private RackLinks() {
    }

    /** Something done with each value node of a slot and its position. */
    @FunctionalInterface
    public interface ParamVisitor {
        void visit(Menu node, int index);
    }

    public static void forEachParam(EffectNode slot, ParamVisitor visitor) {
        int index = 0;
        for (Menu child : slot.children) {
            if (child.getValue() != null) {
                visitor.visit(child, index++);
            }
        }
    }

    /** The parameter at a position, or null when the slot has fewer values. */
    public static Parameter<?> paramAt(EffectNode slot, int position) {
        int index = 0;
        for (Menu child : slot.children) {
            Parameter<?> value = child.getValue();
            if (value != null) {
                if (index == position) {
                    return value;
                }
                index++;
            }
        }
        return null;
    }
}
