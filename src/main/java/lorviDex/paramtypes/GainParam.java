package lorviDex.paramtypes;

import lorviDex.id.RangeParam;
import lorviDex.id.Settings;

/**
 * A gain in dB between a minimum and a maximum, in the console mode of the settings.
 */
public class GainParam extends RangeParam {

    public GainParam(String title, float min, float max, float step, int decimals, Settings settings) {
        super(title, min, max, step, decimals, settings);
    }

    @Override
    public String getUnit() {
        return "dB";
    }
}
