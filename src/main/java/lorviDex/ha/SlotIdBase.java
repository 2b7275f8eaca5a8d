/*
 * Declares three abstract ids that subclasses like FinalSlotIds must supply.
 */
package lorviDex.ha;

import lorviDex.aho.BaseParam;

public abstract class SlotIdBase extends BaseParam {
	abstract public int getPrimaryId();

	abstract public int getSecondaryId();

	abstract public int getTertiaryId();
}
