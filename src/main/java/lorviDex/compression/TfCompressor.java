package lorviDex.compression;

import lorviDex.compress.Compressor;

/**
 * Names of the listen function on Yamaha TF consoles (cue).
 */
public final class TfCompressor extends Compressor {

    @Override
    public String getShortName() {
        return "Cue";
    }

    @Override
    public String getName() {
        return "Cue";
    }
}
