package lorviDex.setup;

import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;

/**
 * A firmware line of the console family whose data model is {@code routing6.EffectProcessor}.
 * No catalogue entry of this build names the family, so nothing makes one.
 */
public abstract class SetupContext extends Device {

    protected SetupContext(MixerModel model) {
        super(model);
    }
}
