/*
 * Builds the bypass switch for a strip. Odd-indexed strips follow the mixer channel's fader
 * observable, and even-indexed strips get a constant false.
 */
package lorviDex.params;

import lorviDex.dynamics2.BooleanControl;
import lorviDex.dynamics2.ControlBase;
import lorviDex.observable.Observables;
import lorviDex.phone.PhoneConfig;

public final class BypassFactory extends ControlBase<BooleanControl, PhoneConfig> {
    public BypassFactory(PhoneConfig config) {
        super(config);
    }

    public final BooleanControl create() {
        BooleanControl control = new BooleanControl(context);
        // The index parity picks the source. For example, index 3 gives 3 % 2 == 1 and follows the
        // fader, while index 4 gets the fixed false.
        if ((context.index % 2 == 1)) control.add(context.mixer.channel.fader);
        else control.add(Observables.constant(Boolean.FALSE));
        return control;
    }
}
