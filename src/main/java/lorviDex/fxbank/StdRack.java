package lorviDex.fxbank;

import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.effects4.ChamberReverb;
import lorviDex.effects4.ChorusChamber;
import lorviDex.effects4.DelayChamber;
import lorviDex.effects4.DelayChorus;
import lorviDex.effects4.DelayFlanger;
import lorviDex.effects4.DimensionCEffect;
import lorviDex.effects4.DualDeEsserEffect;
import lorviDex.effects4.DualEnhancerEffect;
import lorviDex.effects4.DualExciterEffect;
import lorviDex.effects4.DualFairCompEffect;
import lorviDex.effects4.DualGuitarAmpEffect;
import lorviDex.effects4.DualLeisureCompEffect;
import lorviDex.effects4.DualPitchShifterEffect;
import lorviDex.effects4.DualTubeStageEffect;
import lorviDex.effects4.DualUltimoCompEffect;
import lorviDex.effects4.DualXtecEq1Effect;
import lorviDex.effects4.DualXtecEq5Effect;
import lorviDex.effects4.EdisonEx1Effect;
import lorviDex.effects4.FairCompEffect;
import lorviDex.effects4.FlangerChamberEffect;
import lorviDex.effects4.HallReverb;
import lorviDex.effects4.LeisureComp;
import lorviDex.effects4.ModulationDelay;
import lorviDex.effects4.MoodFilter;
import lorviDex.effects4.MsFairComp;
import lorviDex.effects4.PlateReverb;
import lorviDex.effects4.ReverseReverb;
import lorviDex.effects4.RhythmDelay;
import lorviDex.effects4.RichPlateReverb;
import lorviDex.effects4.RoomReverb;
import lorviDex.effects4.RotarySpeaker;
import lorviDex.effects4.SoundMaxer;
import lorviDex.effects4.StereoEnhancer;
import lorviDex.effects4.StereoExciter;
import lorviDex.effects4.ThreeTapDelay;
import lorviDex.effects4.TremoloPanner;
import lorviDex.effects4.UltimoComp;
import lorviDex.effects4.VintageReverb;
import lorviDex.effects4.VintageRoom;
import lorviDex.effects4.WaveDesigner;
import lorviDex.host.HostConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The standard racks of an X32-style FX bank: the effect of each value of "/fx/N/type", numbered
 * as the consoles' public OSC protocol documentation lists the effect types (0 Hall Reverb to 60
 * Stereo Pitch Shifter), reading the 64 parameters "/fx/N/par/01" to "64". Types without an effect
 * table in this build (Ambience, Gated Reverb, Stereo Delay, Chorus, Flanger, Phaser, Sub Octaver,
 * the graphic and TruEQs, Stereo De-esser, Stereo Xtec EQs, Precision Limiter, Combinators, Stereo
 * Imager, Stereo Guitar Amp, Stereo Tube Stage, Stereo Pitch Shifter) have none. Racks 1 to 4 offer
 * every type, racks 5 to 8 the insert types from Dual Graphic EQ (27) on.
 */
public final class StdRack extends Rack {
    /** The last effect type of the documentation's list. */
    private static final int LAST_TYPE = 60;
    /** The first type that racks 5 to 8 take. */
    private static final int FIRST_INSERT_TYPE = 27;

    public StdRack(FxBank bank, int slot, String basePath, HostConfig device) {
        super(bank, slot, basePath, device, 64);
    }

    @Override
    public EffectNode getEffectAt(int type) {
        final EffectContext c = context;
        switch (type) {
            case 0: return new HallReverb(c);
            case 2: return new RichPlateReverb(c);
            case 3: return new RoomReverb(c);
            case 4: return new ChamberReverb(c);
            case 5: return new PlateReverb(c);
            case 6: return new VintageReverb(c);
            case 7: return new VintageRoom(c);
            case 9: return new ReverseReverb(c);
            case 11: return new ThreeTapDelay(c);
            case 12: return new RhythmDelay(c);
            case 16: return new DimensionCEffect(c);
            case 17: return new MoodFilter(c);
            case 18: return new RotarySpeaker(c);
            case 19: return new TremoloPanner(c);
            case 21: return new DelayChamber(c);
            case 22: return new ChorusChamber(c);
            case 23: return new FlangerChamberEffect(c);
            case 24: return new DelayChorus(c);
            case 25: return new DelayFlanger(c);
            case 26: return new ModulationDelay(c);
            case 31: return new DualDeEsserEffect(c);
            case 34: return new DualXtecEq1Effect(c);
            case 36: return new DualXtecEq5Effect(c);
            case 37: return new WaveDesigner(c);
            // The stereo versions are the first channel of their dual versions.
            case 41: return new FairCompEffect(c, 0, 0, true);
            case 42: return new MsFairComp(c);
            case 43: return new DualFairCompEffect(c);
            case 44: return new LeisureComp(c, 0, 0);
            case 45: return new DualLeisureCompEffect(c);
            case 46: return new UltimoComp(c, 0, 0);
            case 47: return new DualUltimoCompEffect(c);
            case 48: return new DualEnhancerEffect(c);
            case 49: return new StereoEnhancer(c, 0, true);
            case 50: return new DualExciterEffect(c);
            case 51: return new StereoExciter(c, 0);
            case 53: return new EdisonEx1Effect(c);
            case 54: return new SoundMaxer(c);
            case 55: return new DualGuitarAmpEffect(c);
            case 57: return new DualTubeStageEffect(c);
            case 59: return new DualPitchShifterEffect(c);
            default: return null;
        }
    }

    @Override
    public EffectDescriptor[] getDescriptors() {
        final List<Integer> types = new ArrayList<>();
        for (int type = slotIndex < 4 ? 0 : FIRST_INSERT_TYPE; type <= LAST_TYPE; type++) {
            if (getEffectAt(type) != null) {
                types.add(type);
            }
        }
        final int[] list = new int[types.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = types.get(i);
        }
        return buildDescriptors(list);
    }
}
