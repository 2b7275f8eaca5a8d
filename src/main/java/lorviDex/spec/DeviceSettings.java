package lorviDex.spec;

import lorviDex.convert.Context;
import lorviDex.settings.SettingsModel;

/**
 * Console settings of a mixer model with an effect program bank: besides the strips of the USB
 * port and the playback slot, the range of an effect program's amount (wet level).
 */
public class DeviceSettings extends SettingsModel {
    /** The range of an effect program's amount, from 0 to the console's maximum. */
    public Context maxAmount;

    public DeviceSettings(Context maxAmount) {
        this.maxAmount = maxAmount;
    }
}
