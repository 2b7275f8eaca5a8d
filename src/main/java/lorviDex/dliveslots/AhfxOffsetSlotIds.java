package lorviDex.dliveslots;

import lorviDex.ha.OffsetSlotIds;

/** The graphic EQ ids of a dLive with the AHFX racks ({@link OffsetSlotIds}). */
public class AhfxOffsetSlotIds extends OffsetSlotIds {
}
