/*
 * Device for an iLive mixer model that keeps the name it was given, creates an ILiveConsole as its
 * input source, and reports two output ranges, 1–94 and 1–95.
 */
package lorviDex.ilive;

import lorviDex.channel6.DataSource;
import lorviDex.console.ILiveConsole;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

public final class ILiveRoute extends Device {
    private final String name;

    public ILiveRoute(MixerModel mixerModel, String str) {
        super(mixerModel);
        this.name = str;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final DataSource<?> createInput() {
        // A new console is built on each call and bound to this device.
        return new ILiveConsole(this);
    }

    @Override
    public final Range[] getOutputs() {
        return new Range[]{RangeFactory.of(1, 94), RangeFactory.of(1, 95)};
    }
}
