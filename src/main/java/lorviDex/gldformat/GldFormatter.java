package lorviDex.gldformat;

import lorviDex.compress.Compressor;

/**
 * Names of the listen function on Allen and Heath GLD and iLive consoles (PAFL).
 */
public final class GldFormatter extends Compressor {

    @Override
    public String getShortName() {
        return "PAFL";
    }

    @Override
    public String getName() {
        return "PAFL";
    }
}
