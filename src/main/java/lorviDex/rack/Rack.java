/*
 * Builds the FX rack, which owns 88 buses, one global level parameter and eight RackSlot units.
 * The constructor wires each slot's two outputs to the send routings of consecutive strips of the
 * FX return channel. createState exposes a slot's first two inputs and outputs as a SlotView,
 * getSlotOffset spaces slots eleven apart, and getSlot asks a slot to build the page for an effect
 * id.
 */
package lorviDex.rack;

import lorviDex.bus.Bus;
import lorviDex.channels3.Channel;
import lorviDex.audio.AudioContext;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics5.StereoDelay;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.fx2.FxBlock;
import lorviDex.parameter.FloatParameter;
import lorviDex.slots.SlotView;
import lorviDex.strips.ChannelStrip;

public final class Rack extends EffectBank<RackSlot> {
    public final DataSource<?> source;
    
    public Rack(AudioContext context) {
        this.source = context;
        
        // Each of the 88 entries gets its own Bus before any slot is built.
        this.params = new Bus[88];
        for (int i = 0; i < this.params.length; ++i) {
            this.params[i] = new Bus();
        }
        
        // One level parameter, registered with the context's controls with a value of 100, is
        // passed to every RackSlot as its level.
        amount = new FloatParameter(
                context.getControls(), "5407", 100.0f, new StereoDelay.DelayTimeParam("Global"));
        context.getControls().register(amount);
        
        // The count of 8 here must match the racks array, because getSlot and createState index
        // racks by slot index.
        this.createSlots(8);
        this.racks = new RackSlot[8];
        
        for (int i = 0; i < this.racks.length; i++) {
            this.racks[i] = new RackSlot(this, i, context, this.amount);
        }
        
        // connect io
        Channel groupChannel = context.mixer.fxReturn;
        
        for (int i = 0; i < this.racks.length; i++) {
            // Slot i feeds strip start + i. For example, slot 3 with start 16 feeds
            // strip 19, so the return group needs eight strips from start.
            ChannelStrip strip = context.strips[groupChannel.start + i];
            RackSlot slot;
            
            (slot = this.racks[i]).outputs[0] = strip.sendRouting;
            slot.outputs[1] = strip.sendRouting2;
        }
    }
    
    /**
     * Builds a SlotView for the slot whose inputs and outputs point at that block's first two
     * inputs and outputs. index must be 0 to 7.
     */
    @Override
    public final SlotView createState(int index, int insertLoc) {
        SlotView state;
        state = new SlotView(index, this);
        
        FxBlock block;
        
        block = this.racks[index];
        state.input1 = block.inputs[0];
        state.input2 = block.inputs[1];
        state.output1 = block.outputs[0];
        state.output2 = block.outputs[1];
        
        return state;
    }
    
    @Override
    public final int getSlotOffset(int i) {
        // Slots are eleven apart: slot 3 starts at 33 and slot 7 at 77.
        return i * 11;
    }
    
    /**
     * RackSlot.getEffectAt builds a new page on every call, so two calls never return the same
     * instance.
     */
    @Override
    public final EffectNode getSlot(int i, int index) {
        return this.racks[i].getEffectAt(index);
    }

    /**
     * Where a multi-band page of a rack slot reads its band meters, as bus indexes for
     * getParamAt: the placement of MultiBandDynamics.DefaultPlacement.
     */
    public static final class Placement {
        private final lorviDex.dynamics5.MultiBandDynamics.ParamPlacement meters = new lorviDex.dynamics5.MultiBandDynamics.DefaultPlacement();

        public int inMeterSlot(int band, int bands) {
            // Passes straight through to DefaultPlacement; band and bands mean the same as they do
            // there.
            return meters.inMeterIndex(band, bands);
        }

        public int outMeterSlot(int band, int bands) {
            return meters.outMeterIndex(band, bands);
        }
    }
}
