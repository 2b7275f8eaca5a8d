package lorviDex.capabilities;

import lorviDex.compress.Compressor;

/**
 * Names of the listen function on Yamaha DM consoles (cue).
 */
public final class YamahaCompressor extends Compressor {

    @Override
    public String getShortName() {
        return "Cue";
    }

    @Override
    public String getName() {
        return "Cue";
    }
}
