/*
 * Builds the de-esser control page. reset first takes the gain-reduction bus at parameter index 3
 * of the slot. It then binds reduction (0 to 40), time, a 3000 to 8000 frequency and a three-way
 * filter choice to factory slots 0, 2, 1 and 7.
 */
package lorviDex.dynamics5;

import lorviDex.bus.Bus;
import lorviDex.fx2.FxBlock;
import lorviDex.dynamics2.ParamIds;
import lorviDex.param.Parameter;
import lorviDex.rack.RackSlot;
import lorviDex.id.FrequencyRangeBase;

public final class DeEsserPage extends EffectPage<FxBlock> {
    /**
     * Only reset assigns this, so it stays null until reset has run.
     */
    public Bus gainReduction;

    public DeEsserPage(RackSlot slot) {
        super(slot);
    }

    @Override
    public final void reset() {
        this.gainReduction = this.slot.getParamAt(3);
        
        addParameter("reduc", this.slot.slots[0].createFloatParameter("Reduction", 0, 40, 1, false, "", 0, 0));
        addParameter("t", this.slot.slots[2].createRateParameter("Time"));
        
        Parameter freq;
        
        // An anonymous FrequencyRangeBase limits the range to 3000 to 8000 and gives it the
        // display name Freq.
        freq = this.slot.slots[1].createParameter(new FrequencyRangeBase(3000f, 8000f) {
            @Override
            public final String getName() {
                return "Freq";
            }
        });
        
        addParameter(ParamIds.freq, freq);
        // The filter choice starts at index 0, Classic.
        addParameter("flt", this.slot.slots[7].createEnumParameter("Filter", new String[]{
                "Classic", "Shelf", "Band Pass"
        }, 0));
    }

    @Override
    public final String getName3() {
        return "De-Esser";
    }
    
    @Override
    public final String getCategory() {
        return "Dynamics";
    }
}
