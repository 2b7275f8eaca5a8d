package lorviDex.device;

import lorviDex.help.HelpInfo;
import lorviDex.menu.ModelNode;

/**
 * A processing section of a strip whose signal the console meters: its level and peak readings,
 * written by the meter decoders.
 */
public abstract class DevicePort extends ModelNode {
    public final HelpInfo levelMeter = new HelpInfo();
    public final HelpInfo peakMeter = new HelpInfo();
}
