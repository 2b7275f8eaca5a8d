/*
 * Client settings that add WPA3, with value 4, to the security choices, so a WPA3 label can match
 * a choice in itemParsed. The class is visible only inside its package.
 */
package lorviDex.wifi;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;
import lorviDex.channel6.DataSource;

final class StationSettingsWpa3 extends StationSettings {
    public StationSettingsWpa3(ControlRegistry reg, DataSource<?> device) {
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
                        new Choice("WPA2", 3, 3),
                        new Choice("WPA3", 4, 4)
                }
        );
    }
}
