/*
 * Builds the chorus control page for a rack slot. reset binds eight parameters to factory slots 0
 * to 5, 8 and 9, each under its own string key: three toggles, rate, depth, pan speed, a 0 to 320
 * pan depth and a half-sine toggle. getName3 and getCategory give the label and the Modulation
 * group.
 */
package lorviDex.dynamics5;

import lorviDex.fx2.FxBlock;
import lorviDex.rack.RackSlot;

public final class ChorusPage extends EffectPage<FxBlock> {
    public ChorusPage(RackSlot slot) {
        super(slot);
    }
    
    @Override
    public final void reset() {
        addParameter("lfoSplit", this.slot.slots[1].createToggle("LFO split"));
        addParameter("wide", this.slot.slots[4].createToggle("Wide"));
        addParameter("multiVoice", this.slot.slots[5].createToggle("Multi voice"));
        addParameter("rate", this.slot.slots[2].createRateParameter("Rate"));
        addParameter("depth", this.slot.slots[3].createRateParameter("Depth"));
        addParameter("panSpeed", this.slot.slots[8].createRateParameter("Pan speed"));
        // Pan depth runs 0 to 320 in steps of 1, with the same trailing arguments as the doubler
        // page's pan depth.
        addParameter("panDepth", this.slot.slots[9].createFloatParameter("Pan depth", 0, 320, 1, false, "", 0, 0));
        addParameter("halfSine", this.slot.slots[0].createToggle("Half sine"));
    }
    
    @Override
    public final String getName3() {
        return "Chorus";
    }
    
    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
