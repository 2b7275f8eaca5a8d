/*
 * Builds an effects block whose 25 parameter slots live in the input's control registry, and picks
 * the effect page for a program number. The constructor registers each slot and a program
 * parameter under the ids prefix, then subscribes this block to the program parameter and sets it
 * to 3. getEffectAt maps program numbers to preset, modulation, delay and multiband dynamics
 * pages, with MiscSection for any number it does not list. getDescriptors returns an empty array.
 */
package lorviDex.dsp;

import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;
import lorviDex.dynamics4.DelaySection;
import lorviDex.dynamics4.FourBandDynamics;
import lorviDex.dynamics4.ThreeBandDynamics;
import lorviDex.dynamics5.HypabassPage;
import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.fx2.FxBlock;
import lorviDex.param.ParameterListener;
import lorviDex.hc.ShiftTextIds;
import lorviDex.parameter.ParameterFactory;
import lorviDex.rack.Rack;
import lorviDex.reverb.ChorusPage;
import lorviDex.reverb.ChorusPreset;
import lorviDex.reverb.DoublerPage;
import lorviDex.reverb.Emt250Preset;
import lorviDex.reverb.FlangerPage;
import lorviDex.reverb.GatedReverbPage;
import lorviDex.reverb.HallPreset;
import lorviDex.reverb.MiscSection;
import lorviDex.reverb.PhaserPage;
import lorviDex.reverb.RoomPreset;
import lorviDex.reverb.SmrClassicPreset;
import lorviDex.parameter.IntParameter;

public final class DspChannel extends FxBlock {
    public DspChannel(DspChannelFactory sess, int index, ShiftTextIds ids, DataSource input) {
        super(sess, index, new ParameterFactory[25]);
        ControlRegistry control = input.getRegistry();
        // Each slot's path is the prefix plus the shifted id for its index, so the slot array
        // index is the handle the effect pages use, such as slots[21] for the multiband slope.
        for (int i = 0; i < slots.length; ++i) {
            ParameterFactory slot = new ParameterFactory(control, ids.getPrefix() + "/" + ids.getShiftedId(i), 0.0f);
            slots[i] = slot;
            control.register(slot);
        }
        IntParameter program = new IntParameter(control, ids.getPrefix() + "/" + ids.getBaseId(), 0, (Context) null);
        control.register(program);
        programIndex = program;
        // The listener is added before the initial value is set, so this block is subscribed
        // before program 3 is assigned; in getEffectAt, 3 selects HallPreset.
        programIndex.addListener((ParameterListener) this);
        programIndex.setValue(3, null);
    }

    @Override
    public final EffectNode getEffectAt(int i) {
        // Numbers with no case, such as 0, 1, 6, 11, 15, 17, 18 or anything above 20, reach the
        // default and get a MiscSection; the default's place in the switch does not change this.
        switch (i) {
            case 2:
                return new SmrClassicPreset(this);
            case 3:
                return new HallPreset(this);
            case 4:
                return new Emt250Preset(this);
            case 5:
                return new RoomPreset(this);
            default:
                return new MiscSection(this);
            case 7:
                return new FlangerPage(this);
            case 8:
                return new ChorusPage(this);
            case 9:
                return new DoublerPage(this);
            case 10:
                return new DelaySection<>(this);
            case 12:
                return new ChorusPreset(this);
            case 13:
                return new HypabassPage(this);
            case 14:
                return new GatedReverbPage(this);
            case 16:
                return new PhaserPage(this);
            case 19:
                // Each multiband page gets a fresh Rack.Placement, and the band count comes from
                // the subclass: 4 for case 19 and 3 for case 20.
                return new FourBandDynamics(this, new Rack.Placement());
            case 20:
                return new ThreeBandDynamics(this, new Rack.Placement());
        }
    }

    @Override
    public final EffectDescriptor[] getDescriptors() {
        return new EffectDescriptor[0];
    }
}
