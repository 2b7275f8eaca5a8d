/*
 * Mutable per-layer data: position, value parameter and a visibility flag that starts true.
 */
package lorviDex.layers;

import lorviDex.param.Parameter;

public final class LayerSlot {
    public int index;
    public Parameter<Integer> valueSetting;
    public boolean visible = true;
}
