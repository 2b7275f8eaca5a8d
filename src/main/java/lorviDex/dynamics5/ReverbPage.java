/*
 * Reverb control page on top of GatedReverbPage; it overrides only reset. reset binds nine
 * parameters, one to each factory slot 0 to 8: low and high cut, predelay, attack, hold, release,
 * diffusion, a stereo field choice and a mode choice. Name and category come from the parent
 * class.
 */
package lorviDex.dynamics5;

import lorviDex.dynamics2.ParamIds;
import lorviDex.param.Parameter;
import lorviDex.rack.RackSlot;
import lorviDex.reverb.GatedReverbPage;

public final class ReverbPage extends GatedReverbPage {
    
    public ReverbPage(RackSlot slot) {
        super(slot);
    }
    
    @Override
    public final void reset() {
        addParameter("lc", this.slot.slots[7].createParameter(new LoCutParam()));
        addParameter("hi", this.slot.slots[8].createParameter(new HiCutParam()));
        // Predelay runs from 0 to 170 ms in whole milliseconds.
        addParameter("pDly", this.slot.slots[0].createFloatParameter("Predelay", 0, 170, 1, false, " ms", 0, 0));
        
        // Attack, hold and release use the shared ParamIds dynamics keys, not string literals, and
        // each runs from 0 to 500 ms.
        final Parameter attackParam = this.slot.slots[2].createFloatParameter("Attack", 0, 500, 1, false, " ms", 0, 0);
        addParameter(ParamIds.DynamicsParam.attack, attackParam);
        
        Parameter holdParam = this.slot.slots[3].createFloatParameter("Hold", 0, 500, 1, false, " ms", 0, 0);
        addParameter(ParamIds.DynamicsParam.hold, holdParam);
        
        Parameter releaseParam = this.slot.slots[4].createFloatParameter("Release", 0, 500, 1, false, " ms", 0, 0);
        addParameter(ParamIds.DynamicsParam.release, releaseParam);
        
        // Diffusion takes the integer steps 0 to 9.
        addParameter("diff", this.slot.slots[6].createFloatParameter("Diffusion", 0, 9, 1, false, "", 0, 0));
        // Both choices start at their first entry: Field at Mono and, below, Mode at Classic.
        addParameter("stMode", this.slot.slots[5].createEnumParameter("Field", new String[]{
                "Mono", "Stereo", "Wide"
        }, 0));
        
        Parameter modeParam;
        modeParam = this.slot.slots[1].createEnumParameter("Mode", new String[]{
                "Classic", "Panner", "Powerbox"
        }, 0);
        addParameter(ParamIds.mode, modeParam);
    }
}
