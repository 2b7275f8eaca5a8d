package lorviDex.dliveslots;

import lorviDex.ha.DefaultSlotIds;

/** The side chain slot ids of a compressor object of a dLive with the AHFX racks ({@link DefaultSlotIds}). */
public class CompressorSettingsIds extends DefaultSlotIds {
}
