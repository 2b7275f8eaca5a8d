/*
 * Extends the access-point security choices with WPA and WPA2, at values 2 and 3. Parsing and
 * parameters come unchanged from ApSettings, and its security default of 3 matches WPA2 here.
 */
package lorviDex.wifi;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;
import lorviDex.channel6.DataSource;

public final class ApSettingsWpa extends ApSettings {
    public ApSettingsWpa(ControlRegistry reg, DataSource<?> device) {
        super(reg, device);
    }

    @Override
    public final Context getConverter() {
        return new ChoiceParam(
                "Security",
                new Choice[]{
                        new Choice("Open", 0, 0),
                        new Choice("WEP", 1, 1),
                        new Choice("WPA", 2, 2),
                        new Choice("WPA2", 3, 3)
                }
        );
    }
}
