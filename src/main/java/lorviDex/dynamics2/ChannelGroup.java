/*
 * Exposes a channel group's DCA and mute assignments as arrays of boolean switches, each built
 * over a persisted integer parameter with a one-bit mask. initialize fills any switch array not
 * yet set. It derives the array from dca or mute when present, otherwise uses an empty one, and
 * then aliases dca and mute into the untyped value fields. Each setter stores its array and
 * attaches an indexed child node binding every switch, so hasDca and hasMute need initialize or a
 * setter to run first.
 */
package lorviDex.dynamics2;

import java.util.ArrayList;
import java.util.List;
import lorviDex.channel6.DataSource;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.persist.Persist;
import lorviDex.values.BitParameter;

public final class ChannelGroup extends ModelNode {

    protected final DataSource<?> host;

    public ChannelGroup(DataSource<?> host) { this.host = host; }

    /**
     * Arrays set earlier by a setter are kept, and after one call both are non-null, so a second
     * call adds no further child nodes.
     */
    public final void initialize() {
        if (dcaSwitches == null) setDcaSwitches(dca != null
                ? toDcaSwitches() : new Parameter[0]);
        if (muteSwitches == null) setMuteSwitches(mute != null
                ? toMuteSwitches() : new Parameter[0]);
        dcaValue = (Parameter<Object>) (Parameter) dca;
        muteValue = (Parameter<Object>) (Parameter) mute;
    }

    @Deprecated
    @Persist(key = "grp.mute")
    public Parameter<Integer> mute;

    @Deprecated
    @Persist(key = "grp.dca")
    public Parameter<Integer> dca;

    public Parameter<Object> muteValue;

    protected Parameter<Object> dcaValue;

    public final boolean hasDca() {
        return dcaSwitches.length > 0;
    }

    public final boolean hasMute() {
        return muteSwitches.length > 0;
    }

    public final Parameter<Boolean> solo = Observables.of(Boolean.FALSE);

    public Parameter<Boolean>[] muteSwitches, dcaSwitches;

    private Parameter<Boolean>[] toDcaSwitches() {
        // The count comes from the host mixer's DCA width, not from the dca value; with width 4
        // the masks are 1, 2, 4 and 8.
        int n = host.mixer.dca.width;
        // one switch per bit of the DCA mask
        Parameter<Boolean>[] switches = new Parameter[n];
        for (int i = 0; i < switches.length; i++) {
            switches[i] = new BitParameter(dca, 1<<i);
        }
        return switches;
    }

    private Parameter<Boolean>[] toMuteSwitches() {
        List<Parameter<Boolean>> switches = new ArrayList<>();
        for (int i = 0; i < host.muteGroups.length; i++) {
            // Only groups whose enabled flag is false get a switch, yet each keeps mask 1<<i, so
            // with groups 0 and 2 taken the masks are 1 and 4 and array indices differ from group
            // numbers.
            if (!host.muteGroups[i].enabled)
                switches.add(new BitParameter(mute, 1<<i));
        }
        return switches.toArray(new Parameter[0]);
    }
    public final void setDcaSwitches(Parameter<Boolean>[] switches) {
        this.dcaSwitches = switches;
        IndexedNode n = new IndexedNode();
        MenuItem item = n.asItem();
        item.key = "dca";
        item.label = "DCA";
        for (Parameter<Boolean> p : switches)
            n.bind("", p);
        addChild(n, false);
    }

    public final void setMuteSwitches(Parameter<Boolean>[] switches) {
        this.muteSwitches = switches;
        IndexedNode n = new IndexedNode();
        MenuItem item = n.asItem();
        item.key = ParamIds.MUTE;
        item.label = "Mute";
        for (Parameter<Boolean> p : switches)
            n.bind("", p);
        addChild(n, false);
    }

    public final Parameter<Object> getDcaValue() { return dcaValue; }
}
