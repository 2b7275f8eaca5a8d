package lorviDex.sqcompress;

import lorviDex.compress.Compressor;

/**
 * Names of the listen function on Allen and Heath SQ consoles (PAFL).
 */
public final class SqCompressor extends Compressor {

    @Override
    public String getShortName() {
        return "PAFL";
    }

    @Override
    public String getName() {
        return "PAFL";
    }
}
