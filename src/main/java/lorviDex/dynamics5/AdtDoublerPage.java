/*
 * Builds the control page for a doubling effect on a rack slot. reset binds six parameters, each
 * made by a fixed factory slot of the owning rack slot: two rate controls, a wide toggle, pan
 * speed, a 0 to 320 pan depth and a quad-track toggle. The page is filed under Modulation.
 */
package lorviDex.dynamics5;

import lorviDex.fx2.FxBlock;
import lorviDex.rack.RackSlot;

public final class AdtDoublerPage extends EffectPage<FxBlock> {
    public AdtDoublerPage(RackSlot slot) {
        super(slot);
    }
    
    @Override
    public final void reset() {
        // Factory slots are taken out of order (5, 3, 4, 7, 8, 6), so each key stays tied to its
        // slot and not to its position here.
        addParameter("delaySeparation", this.slot.slots[5].createRateParameter("Delay separation"));
        addParameter("thickness", this.slot.slots[3].createRateParameter("Thickness"));
        addParameter("wide", this.slot.slots[4].createToggle("Wide"));
        addParameter("autopanSpeed", this.slot.slots[7].createRateParameter("Pan speed"));
        addParameter("autopanDepth", this.slot.slots[8].createFloatParameter("Pan depth", 0, 320, 1, false, "", 0, 0));
        addParameter("quadTrack", this.slot.slots[6].createToggle("Quad track"));
    }
    
    @Override
    public final String getName3() {
        return "A.D.T Doubler";
    }
    
    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
