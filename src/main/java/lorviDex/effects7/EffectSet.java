/*
 * Holds one channel's bank of twenty named effects and three parameter buses. The constructor
 * passes effectNames to the effects6 base and fills bankParams. getEffectAt turns a position in
 * that list into a new effect object that receives this set as its owner. The class reuses the
 * base's simple name, so the superclass is written fully qualified.
 */
package lorviDex.effects7;

import lorviDex.channel6.DataSource;
import lorviDex.bus.Bus;
import lorviDex.effects.EffectNode;
import lorviDex.effects6.DelayLcrEffect;
import lorviDex.effects6.MonoDelayModule;
import lorviDex.paths.PortPaths;
import lorviDex.reverb.MiscSection;

public final class EffectSet extends lorviDex.effects6.EffectSet {

    /**
     * The order must line up with the cases in getEffectAt. Index n names the effect that getEffectAt(n)
     * builds, so adding or reordering one requires changing both.
     */
    private static final String[] effectNames = {
            "ReverbHall",
            "ReverbRoom",
            "ReverbStage",
            "ReverbPlate",
            "EarlyRef",
            "GateReverb",
            "ReverseGate",
            "Delay->Reverb",
            "MonoDelay",
            "StereoDelay",
            "SingleDelay",
            "PingPongDelay",
            "DelayLCR",
            "Echo",
            "Chorus",
            "Flange",
            "Symphonic",
            "Phaser",
            "DualPitch",
            "MultiBandComp",
    };

    /**
     * Exactly three buses, created once in the constructor and never replaced.
     */
    private final Bus[] bankParams = new Bus[3];

    /**
     * The paths argument is accepted but not stored or passed on here.
     */
    public EffectSet(EffectSetFactory engine, int id, DataSource channel, PortPaths paths) {
        super(engine, id, channel, effectNames);
        for (int i = 0; i < bankParams.length; i++) {
            bankParams[i] = new Bus();
        }
    }

    @Override public final Bus getParamAt(int index) {
        // Any index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return bankParams[index];
    }

    /**
     * Every call builds a new effect instance; nothing is cached here.
     */
    @Override public final EffectNode getEffectAt(int index) {
        switch (index) {
            case 0: return new Reverb(this);
            case 1: return new ReverbRoom(this);
            case 2: return new ReverbStage(this);
            case 3: return new ReverbPlate(this);
            case 4: return new EarlyRef(this);
            case 5: return new GatedReverb(this);
            case 6: return new ReversedGate(this);
            case 7: return new DelayReverb(this);
            case 8: return new MonoDelayModule(this);
            case 9: return new StereoDelay(this);
            // The name list labels positions 10, 11 and 16 as "SingleDelay", "PingPongDelay" and
            // "Symphonic", while the classes built there are OutputDelay, TapDelay and Flanger.
            case 10: return new OutputDelay(this);
            case 11: return new TapDelay(this);
            case 12: return new DelayLcrEffect(this);
            case 13: return new Echo(this);
            case 14: return new Chorus(this);
            case 15: return new Flange(this);
            case 16: return new Flanger(this);
            case 17: return new Phaser(this);
            case 18: return new DualPitch(this);
            case 19: return new MultiBandCompressor(this);
            // Any index outside 0 to 19, including negatives, falls through to a MiscSection.
            default: return new MiscSection(this);
        }
    }

}
