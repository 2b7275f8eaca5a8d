package lorviDex.dliveslots;

import lorviDex.ha.OffsetSlotIds;

/** The OffsetSlotIds table of a dLive console ({@link OffsetSlotIds}). */
public class DliveOffsetSlotIds extends OffsetSlotIds {
}
