/*
 * Reuses the Emt250Preset page as it stands and only gives it the name "SMR EMT".
 */
package lorviDex.dynamics5;

import lorviDex.rack.RackSlot;

public final class SmrEmtDynamics extends lorviDex.reverb.Emt250Preset {

	public SmrEmtDynamics(RackSlot param) {
		super(param);
	}

	@Override
	public final String getName() {
		return "SMR EMT";
	}
}
