package lorviDex.dliveslots;

import lorviDex.ha.FallbackSlotIds;

/** The FallbackSlotIds table of a dLive console ({@link FallbackSlotIds}). */
public class DliveFallbackSlotIds extends FallbackSlotIds {
}
