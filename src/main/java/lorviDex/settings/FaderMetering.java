/*
 * Fader meter options: an int position defaulting to 0 and a thin switch.
 */
package lorviDex.settings;

import lorviDex.dson.DsonKey;

public final class FaderMetering {

    @DsonKey(name = "pos")
    public int position = 0;

    @DsonKey(name = "thin")
    public boolean thin = false;

}
