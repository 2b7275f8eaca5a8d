/*
 * Common base for the dynamics panels: it hands the strip's pending changes to Gate, then takes
 * the bus, sidechain and enable flag from the same strip.
 */
package lorviDex.dynamicspanel;

import lorviDex.dynamics2.Gate;
import lorviDex.dynamics3.DynamicsExpander;

public class MixerPanelBase extends Gate {
	public MixerPanelBase(final DynamicsExpander strip) {
		super(strip.pendingChanges);
		this.bus = strip.changes;
		this.setSidechain(strip.clip);
		this.setEnabled(strip.enabled);
	}
}
