package lorviDex.dliveslots;

import lorviDex.ha.RangeSlotIds;
import lorviDex.ha.SlotIds;

/** The RangeSlotIds table of a dLive console ({@link RangeSlotIds}). */
public class DliveRangeSlotIds extends RangeSlotIds {
    public DliveRangeSlotIds(SlotIds parent) {
        super(parent);
    }
}
