package lorviDex.cue;

import lorviDex.mixer9.DanteMixerApp;

/**
 * Stand-in: the cue (solo monitoring) mode settings of a Yamaha DM console, offered as a service
 * of the mixer model; it sets up no value, since their console addresses are not part of this
 * build.
 */
public final class CueModeSetup {
    public final DanteMixerApp model;

    public CueModeSetup(DanteMixerApp model) {
        this.model = model;
    }
}
