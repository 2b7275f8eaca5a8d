package lorviDex.dliveslots;

import lorviDex.aho.BaseParam;

/** The compressor settings object of a dLive strip with the AHFX racks ("Compressor, ..."), as the registry names it. */
public class CompressorSettings extends BaseParam {
}
