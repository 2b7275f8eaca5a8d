/*
 * Adds a single integer write, setValue(param, value), to the preset list contract.
 */
package lorviDex.presets3;

import java.io.IOException;

public interface ParamSink extends PresetList {
    void setValue(int param, int value) throws IOException;
}
