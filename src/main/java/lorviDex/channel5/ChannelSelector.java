/*
 * Holds a selected channel strip as a parameter without its own value: applySource stores the
 * strip (or null when inactive) and notifies listeners. The numeric, stepping and raw-apply
 * members are fixed stubs. When followSof is set and not locked, subscribeSof listens to the layer
 * host's bus parameter; each change is passed on as a dispatch, and getSofIndex reads its value.
 * Only the SoF flag is persisted.
 */
package lorviDex.channel5;

import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.strips.ChannelStrip;

public class ChannelSelector extends BaseParam implements ParameterListener {
    protected ChannelSelector(String idStr, Context ctx) {
        super(idStr, ctx);
    }

    public ChannelStrip source;
    public boolean followSof;

    /**
     * When true, subscribeSof does nothing even if followSof is set.
     */
    public boolean followSofLocked = false;
    private Parameter<Integer> sofHandle;

    @Override public String getLabel() {
        return "Ch";
    }

    @Override
    public final String getVarName() {
        return "Ch";
    }

    /**
     * Gets string representation of current object value.
     *
     * @return {@code String}
     */
    @Override
    public final String getValueText() {
        if (source == null) {
            return "";
        }
        return source.toString();
    }

    /**
     * Targeted ChannelStrip object (may be null).
     *
     * @return {@code ChannelStrip}
     */
    @Override
    public ChannelStrip getDescriptor() {
        return source;
    }

    protected final void applySource(ChannelStrip selection) {
        // A strip that is missing or inactive clears the selection; in both cases listeners are
        // notified.
        if (selection == null || !selection.isActive()) {
            source = null;
            dispatch(true, true, this, 0);
        } else {
            source = selection;
            dispatch(true, true, this, 0);
        }
    }

    protected final void subscribeSof() {
        if (followSof && !followSofLocked) {
            sofHandle = host.getLayerHost().getBusParam();
            sofHandle.addListener(this);
        }
    }

    @Override
    public void reset() {
        // Only the listener is removed; the handle itself is not cleared.
        if (sofHandle != null) {
            sofHandle.removeListener(this);
        }
        super.reset();
    }

    @Override
    public ParamNode createNode() {
        ParamNode node = ParamNode.empty();
        ParamNode followSof = ParamNode.ofPair("Follow Sof", "SoF");
        followSof.filter = 0;
        node.add(followSof);
        return node;
    }

    @Override
    public void readConfig(JsonObject context) {
        context.put("SoF", followSof);
    }

    @Override
    public void writeConfig(JsonObject context) {
        followSof = context.getBoolean("SoF", followSof);
    }

    public int getSofIndex() {
        // Returns -1 unless following is on and a subscription was made.
        return (followSof && sofHandle != null) ? sofHandle.getValue() : -1;
    }

    // ======== Overrides & final stubs ========

    @Override
    public final Object getExtra() {
        return source;
    }

    @Override
    public final float getValue() {
        return 0;
    }

    @Override
    public final boolean isOn() {
        return false;
    }

    @Override
    public final void step(int dir) {}

    @Override
    public final boolean applyRaw(boolean a, Object b) {
        return false;
    }

    @Override
    public final void applyFloat(float normalized, Object caller) {}

    // ======== ParameterListener ========

    public final void notifyChanged(Object caller) {
        // Dispatched with the caller as source so listeners can tell where the change came from.
        dispatch(true, false, caller, 0);
    }

    @Override public void dataChanged(Object newValue, Object source) {
        notifyChanged(source);
    }
}
