package lorviDex.tfremote;

import lorviDex.options.ChannelOptions;
import lorviDex.tfdevice.TfDevice;
import lorviDex.yamaha3.MeterParser;

/**
 * Routes the meter packets of a Yamaha TF, which use the Yamaha meter layout, to its strips.
 */
public final class TfController extends MeterParser<ChannelOptions> {

    public TfController(TfDevice model) {
        super(model);
    }
}
