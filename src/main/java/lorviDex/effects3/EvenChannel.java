/*
 * Builds a channel strip from three child sections (gate, EQ and compressor). Each section is
 * wired to this effect's shared stateStore through an anonymous BaseChannelStrip adapter.
 * declareParams creates the sections in that order, gives each a key and adds it as a child. The
 * compressor's gain parameter is created first and kept in a field so its adapter can return it.
 * Each adapter reports band 0, no selected band and an empty selectBand, so none of the sections
 * tracks a selection.
 */
package lorviDex.effects3;

import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.comp.Compressor;
import lorviDex.control.BandControl;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.eq.EqSection;
import lorviDex.gate.Gate;
import lorviDex.bus.Bus;
import lorviDex.param.Parameter;
import lorviDex.control.ViewModel;

/**
 * Channel strip effect with gate, EQ and compressor sections.
 */
public final class EvenChannel extends EffectBase
{
    public Gate gate;
    public EqSection eq;
    public Compressor comp;
    private Parameter<Float> compLevel;

    public EvenChannel(EffectHost moduleContext)
    {
        super(moduleContext);
    }

    @Override
    public final void declareParams()
    {
        // The gate reads bus state 0 and takes its on switch from binding 6. getGain returns null,
        // so this section exposes no gain parameter. createControl returns a fresh ViewModel on
        // every call.
        this.gate = new Gate(
                new BaseChannelStrip(this.stateStore) {
                    @Override public Bus createState() { return EvenChannel.this.stateStore.getState(0); }
                    @Override public int getSelectedBand() { return 0; }
                    @Override public boolean isBandSelected(int index) { return false; }
                    @Override public void selectBand(int index) { }
                    @Override public Parameter<Float> getGain() { return null; }
                    @Override public Parameter<Boolean> getOn() { return EvenChannel.this.stateStore.bindings[6].createSwitch(null, 0, 1); }
                }) {
            @Override public BandControl createControl() { return new ViewModel(); }
        };
        this.gate.asItem().key = "gate";
        addChild(this.gate, false);

        // The EQ adapter returns no bus state. It supplies a trim from binding 22 using the shared
        // trim spec, and an on switch from binding 7. getTrim and getOn call createParam and
        // createSwitch on every invocation rather than keeping a result.
        this.eq = new EqSection(new BaseChannelStrip(this.stateStore) {
            @Override public Bus createState() { return null; }
            @Override public int getSelectedBand() { return 0; }
            @Override public boolean isBandSelected(int index) { return false; }
            @Override public void selectBand(int index) { }
            @Override public Parameter<Float> getGain() { return null; }
            @Override public Parameter<Float> getTrim() { return EvenChannel.this.stateStore.bindings[22].createParam(EvenChannel.this.stateStore.specs.trim); }
            @Override public Parameter<Boolean> getOn() { return EvenChannel.this.stateStore.bindings[7].createSwitch(null, 0, 1); }
        }, 8);
        this.eq.asItem().key = "eq";
        addChild(this.eq, false);

        // Gain parameter handed to the compressor section
        this.compLevel = this.stateStore.bindings[32].createParam(this.stateStore.specs.gain);
        // compLevel is assigned just above from binding 32 with the shared gain spec, before the
        // Compressor is built, so any getGain call made during construction already sees it. The
        // compressor adapter reads bus state 2.
        this.comp = new Compressor(
                new BaseChannelStrip(this.stateStore) {
                    @Override public Bus createState() { return EvenChannel.this.stateStore.getState(2); }
                    @Override public int getSelectedBand() { return 0; }
                    @Override public boolean isBandSelected(int index) { return false; }
                    @Override public void selectBand(int index) { }
                    @Override public Parameter<Float> getGain() { return compLevel; }
                }, 23) {
            @Override public BandControl createControl() { return new ViewModel(); }
        };
        this.comp.asItem().key = "comp";
        addChild(this.comp, false);
    }

    @Override
    public final String getPresetId()
    {
        return "wing_fx_ch_even_sm";
    }

    @Override
    public final String getDisplayName()
    {
        return "Even Channel";
    }

    @Override
    public final String getCategory()
    {
        return "Misc";
    }

}
