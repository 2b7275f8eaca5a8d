package lorviDex.sicompress;

import lorviDex.compress.Compressor;

/**
 * Names of the listen function on Soundcraft Si consoles (solo).
 */
public final class SiCompressor extends Compressor {

    @Override
    public String getShortName() {
        return "S";
    }

    @Override
    public String getName() {
        return "Solo";
    }
}
