package lorviDex.dlcapabilities;

import lorviDex.compress.Compressor;

/**
 * Names of the listen function on Mackie DL mixers (solo).
 */
public final class DlCompressor extends Compressor {

    @Override
    public String getShortName() {
        return "S";
    }

    @Override
    public String getName() {
        return "Solo";
    }
}
