package lorviDex.defaults;

import lorviDex.compress.Compressor;

/**
 * Names of a console family's listen (solo) function, for consoles that call it solo.
 */
public final class DefaultCompressor extends Compressor {

    @Override
    public String getShortName() {
        return "S";
    }

    @Override
    public String getName() {
        return "Solo";
    }
}
