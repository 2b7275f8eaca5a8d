package lorviDex.dliveslots;

import lorviDex.ha.DefaultSlotIds;

/** The DefaultSlotIds table of a dLive console ({@link DefaultSlotIds}). */
public class DliveDefaultSlotIds extends DefaultSlotIds {
}
