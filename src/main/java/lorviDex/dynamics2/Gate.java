/*
 * Holds a gate's parameters as persisted fields and exposes them through the Control getters. Each
 * setter stores its parameter and binds it under its menu key. The sidechain filter node is either
 * attached as given or first bound to its first band's type and frequency and to the band group's
 * enabled switch. The gate reports a single mode: position 0, active only at mode 0, with aux
 * values and mode returned as null.
 */
package lorviDex.dynamics2;

import java.util.List;
import lorviDex.band.BandGroup;
import lorviDex.band.Bone;
import lorviDex.control.Control;
import lorviDex.itemtree.MenuItem;
import lorviDex.param.Parameter;
import lorviDex.persist.Persist;
import lorviDex.bus.Bus;
import lorviDex.util.Values;

/**
 * Gate with attack, hold, release, threshold, range and a sidechain filter.
 */
public class Gate extends Control {

    public Gate() { }

    public Gate(Bus bus) { super(bus); }

    @Persist(key = "gate.att") public Parameter<Float> attack;
    @Persist(key = "gate.hld") public Parameter<Float> hold;
    @Persist(key = "gate.rel") public Parameter<Float> release;
    @Persist(key = "gate.thr") public Parameter<Float> threshold;
    @Persist(key = "gate.rng") public Parameter<Float> range;
    @Persist(key = "gate.flt") public Sidechain filter;

    protected Parameter<Float> sidechain;

    /** A further meter of the gate beside its gain reduction, such as its key input; null where there is none. */
    public Bus bus;

    public final void setAttack(Parameter<Float> attack) {
        this.attack = attack;
        bind(ParamIds.ADyn.ATTACK, attack);
    }

    public final void setHold(Parameter<Float> hold) {
        this.hold = hold;
        bind(ParamIds.ADyn.HOLD, hold);
    }

    public final void setRelease(Parameter<Float> release) {
        this.release = release;
        bind(ParamIds.ADyn.RELEASE, release);
    }

    public final void setThreshold(Parameter<Float> v) {
        this.threshold = v;
        // Only the threshold row gets valueType 1, set on the item that bind returns.
        MenuItem item = bind(ParamIds.ADyn.THRESHOLD, v);
        item.valueType = 1;
    }

    public final void setRange(Parameter<Float> range) {
        this.range = range;
        bind(ParamIds.ADyn.RANGE, range);
    }

    /**
     * Unlike setFilter, attaches the node as given, changing no key or label and binding nothing.
     */
    public final void setSidechain(Sidechain sidechain) {
        this.filter = sidechain;
        addChild(sidechain, false);
    }

    public final void setFilter(Sidechain sidechain) {
        this.filter = sidechain;
        MenuItem item = sidechain.asItem();
        item.key = "filter";
        item.label = "Sidechain";
        BandGroup config = sidechain.getFilters();
        // With null bands the node is attached with only its key and label set; otherwise index 0
        // is read, so the array needs at least one band.
        if (config.getBands() == null) {
            addChild(sidechain, false);
            return;
        }
        // the first band drives the sidechain filter settings
        Bone bone = config.getBands()[0];
        sidechain.bind(ParamIds.FILTER_TYPE, bone.getType());
        sidechain.bind(ParamIds.FILTER_FREQUENCY, bone.getFrequency());
        // The enabled row follows the band group's switch, not one of the first band's parameters.
        sidechain.bind(ParamIds.ENABLED, config.getEnabled());
        addChild(sidechain, false);
    }

    @Override public int getPosition() { return 0; }

    /**
     * Private, so outside this class it is replaced only through setEnabled, which also binds it.
     */
    @Persist(key = "gate.on")
    private Parameter<Boolean> enabled;

    @Override public final Parameter<Boolean> getEnabled() { return enabled; }

    @Override public final Parameter<Float> getAuxSecond() { return null; }

    @Override public final Parameter<Float> getAuxValue() { return null; }

    @Override public final Parameter<Float> getAttack() { return attack; }

    @Override public final Parameter<Float> getHold() { return hold; }

    @Override public final Parameter<Float> getRelease() { return release; }

    @Override public Parameter<Integer> getMode() { return null; }

    @Override public final Parameter<Float> getThreshold() { return threshold; }

    @Override public final Parameter<Float> getRange() { return range; }

    @Override public final Parameter<Float> getSidechainLevel() { return sidechain; }

    @Override public final Sidechain getSidechain() { return filter; }

    @Override public final List<Parameter<Float>> getAdjustables() {
        return Values.listOf(threshold, range);
    }

    @Override public void select(int mode) { }

    /**
     * Mode 0 is the only active mode, and select ignores its argument.
     */
    @Override public boolean isActiveAt(int mode) { return mode == 0; }

    /** How far the gate closes, as a share of full attenuation. */
    public Parameter<Float> depth;

    public final void setDepth(Parameter<Float> depth) {
        this.depth = depth;
        // Bound under the literal key depth rather than a ParamIds constant.
        bind("depth", depth);
    }

    public final void setEnabled(Parameter<Boolean> enabled) {
        this.enabled = enabled;
        bind(ParamIds.ENABLED, enabled);
    }

}
