package lorviDex.wifi;

import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * Stand-in: which parts of a strip follow its stereo-linked partner on an X Air console (UDP 10024
 * family): preamp, EQ, dynamics, and fader and mute. Their console addresses are not known to
 * this build, so the four switches are values of the app alone and change nothing on the console.
 */
public final class LinkSettings {
    public final Parameter<Boolean> preamp = Observables.of(Boolean.FALSE);
    public final Parameter<Boolean> eq = Observables.of(Boolean.FALSE);
    public final Parameter<Boolean> dynamics = Observables.of(Boolean.FALSE);
    public final Parameter<Boolean> faderMute = Observables.of(Boolean.FALSE);

    public LinkSettings(ControlRegistry registry, DataSource<?> device) {
    }
}
