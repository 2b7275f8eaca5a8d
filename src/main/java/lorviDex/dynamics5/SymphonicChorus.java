/*
 * Defines a Modulation-category chorus page whose reset() registers two level controls: frequency
 * from slot 2 and depth from slot 3.
 */
package lorviDex.dynamics5;

import lorviDex.fx2.FxBlock;
import lorviDex.rack.RackSlot;

public final class SymphonicChorus extends lorviDex.dynamics5.EffectPage<FxBlock> {

	public SymphonicChorus(RackSlot param) {
		super(param);
	}

	@Override
	public final void reset() {
		addParam(lorviDex.dynamics2.ParamIds.FREQUENCY, this.slot.slots[2].level("Freq"));
		addParam("depth", this.slot.slots[3].level("Depth"));
	}

	@Override
	public final String getName3() {
		return "Symphonic chorus";
	}

	@Override
	public final String getCategory() {
		return "Modulation";
	}
}
