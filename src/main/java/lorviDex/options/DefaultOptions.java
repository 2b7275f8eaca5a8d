package lorviDex.options;

import lorviDex.compress.Compressor;

/**
 * Names of the listen function on consoles that call it plain solo.
 */
public final class DefaultOptions extends Compressor {

    @Override
    public String getShortName() {
        return "Solo";
    }

    @Override
    public String getName() {
        return "Solo";
    }
}
