/*
 * Copies parameter values from the current effect node onto another node, either all of them or
 * one half. The mode picks which half of the source is used, and side picks which half of the
 * target receives it. Both nodes are flattened in TreeWalker order and paired by position. Each
 * pair is set only when its values differ, with a 5 ms sleep after each pair and the pair list
 * passed as the change source. Display names add the rack number and a channel letter when a half
 * mode is active.
 */
package lorviDex.copy;

import lorviDex.copytask.ParameterPairs;
import lorviDex.effects.EffectNode;
import lorviDex.effects4.DualEffect;
import lorviDex.param.Parameter;
import lorviDex.surface.CustomSurface;
import lorviDex.tree.TreeWalker;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the parameters of one effect onto another, optionally only one half
 * of them.
 */
@CustomSurface(name = "fxClip")
public final class FxClip {
    public static final int NONE = 0;
    /**
     * Only the first half of the parameters is copied.
     */
    public static final int FIRST_HALF = 1;
    /**
     * Only the second half of the parameters is copied.
     */
    public static final int SECOND_HALF = 2;
    private EffectNode current;
    private int slot;
    @Mode
    private int mode = NONE;

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void copyParameters(EffectNode k, int side) {
        // Without a current node nothing is copied.
        if (current == null)
            return;
        final List<Parameter<?>> l = new ArrayList<>();
        {
            TreeWalker.forEach(current, (node, index) -> l.add(node.getValue()));
        }
        final int size = l.size();
        final List<Parameter<?>> r = new ArrayList<>();
        {
            TreeWalker.forEach(k, (node, index) -> r.add(node.getValue()));
        }
        final int rsize = r.size();
        final ParameterPairs<Parameter<?>, Parameter<?>> apply = new ParameterPairs<>();
        // defaults both
        int istart = 0;
        int iend = size;
        int jstart = 0;
        // first
        if (mode == FIRST_HALF) {
            // With 7 source parameters, FIRST_HALF copies indexes 0 to 2, and SECOND_HALF copies
            // indexes 3 to 6.
            iend = size / 2;
        } else if (mode == SECOND_HALF) {
            istart = size / 2;
        }
        // second
        if (mode != NONE && side == 1) {
            // Side 1 writes into the target starting at its midpoint, for example index 4 of 8.
            // The target must hold enough entries from jstart onward, or r.get throws.
            jstart = rsize / 2;
        }
        {
            int j = jstart;
            for (int i = istart; i < iend; i++) {
                final Parameter<?> param = l.get(i);
                final Parameter<?> other = r.get(j++);
                apply.sources.add(param);
                apply.targets.add(other);
            }
        }
        // apply all params
        final int max = apply.sources.size();
        for (int i = 0; i < max; i++) {
            final Parameter src = apply.sources.get(i);
            final Parameter dest = apply.targets.get(i);
            // The comparison is by reference, so only a value that is the same object is skipped.
            if (dest.get() != src.get()) {
                dest.set(src.get(), apply);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException ie) {
            }
        }
    }

    /**
     * True only when both the current node and p are DualEffect instances.
     */
    private boolean isDualPair(EffectNode p) {
        if ((this.current instanceof DualEffect) && (p instanceof DualEffect)) {
            return true;
        }
        return false;
    }

    /**
     * In a half mode, slot 0 with channel 1 gives the name followed by " (Rack 1B)"; any channel
     * other than 0 or 1 gives "U)".
     */
    private String displayName(int slot, final EffectNode fx, int channel) {
        if (mode == NONE)
            return fx.getName3();
        String end = "";
        switch (channel) {
            case 0:
                end = "A)";
                break;
            case 1:
                end = "B)";
                break;
            default:
                end = "U)";
                break;
        }
        return fx.getName3() + " (Rack " + (slot + 1) + end;
    }

    @interface Mode {
    }
}
