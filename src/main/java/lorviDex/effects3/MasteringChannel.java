/*
 * Builds a mastering chain from four child sections (tape, EQ, enhancer and limiter), all reading
 * this effect's stateStore. They are added as children in that order under their keys. The tape,
 * enhancer and limiter are full effect objects driven here by hand, while the EQ is a MultiBandEq
 * over an anonymous BaseChannelStrip adapter.
 */
package lorviDex.effects3;

import lorviDex.binding3.BindingFactory;
import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.eq.MultiBandEq;
import lorviDex.bus.Bus;
import lorviDex.param.Parameter;

/**
 * Mastering chain: tape machine, EQ, enhancer and limiter.
 */
public final class MasteringChannel extends EffectBase
{
    /**
     * All four section fields stay null until declareParams runs.
     */
    public TapeMachine tape;
    public MultiBandEq eq;
    public UltraEnhancer enhancer;
    public PrecisionLimiter limiter;

    public MasteringChannel(EffectHost moduleContext)
    {
        super(moduleContext);
    }

    @Override
    public final void declareParams()
    {
        // Tape, enhancer and limiter all read this effect's stateStore. Each has declareParams
        // called explicitly before its id is set and it is added.
        this.tape = new TapeMachine(this.stateStore, true);
        this.tape.declareParams();
        this.tape.asItem().key = "tape";
        addChild(this.tape, false);

        // EQ bands read from the shared bindings, on switch at binding 12
        this.eq = new MultiBandEq(
                new BaseChannelStrip(this.stateStore) {
                    @Override public Bus createState() { return null; }
                    @Override public Parameter<Float> getGain() { return null; }
                    @Override public int getSelectedBand() { return 0; }
                    @Override public boolean isBandSelected(int index) { return false; }
                    @Override public void selectBand(int index) { }
                    // getBands hands over the whole bindings array rather than a slice, so the EQ
                    // sees every slot, including those the other sections read. getOn calls
                    // createSwitch on binding 12 each time it is invoked.
                    @Override public BindingFactory[] getBands() { return MasteringChannel.this.stateStore.bindings; }
                    @Override public Parameter<Boolean> getOn() { return MasteringChannel.this.stateStore.bindings[12].createSwitch(null, 0, 1); }
                }, false, false, 5);
        // Unlike the other three sections, the EQ gets no explicit declareParams call here before
        // it is keyed and added.
        this.eq.asItem().key = "eq";
        addChild(this.eq, false);

        this.enhancer = new UltraEnhancer(this.stateStore, 13, true);
        this.enhancer.declareParams();
        this.enhancer.asItem().key = "enhancer";
        addChild(this.enhancer, false);

        this.limiter = new PrecisionLimiter(this.stateStore, 25);
        this.limiter.declareParams();
        this.limiter.asItem().key = "limiter";
        addChild(this.limiter, false);
    }

    @Override
    public final String getPresetId()
    {
        return "wing_fx_ch_master_sm";
    }

    @Override
    public final String getDisplayName()
    {
        return "Mastering Channel";
    }

    @Override
    public final String getCategory()
    {
        return "Misc";
    }
}
