/*
 * Variant of SiExpProfile whose constructor runs after the parent's, overwrites its widths, adds
 * eight DCA channels and rebuilds the ranges with the new sizes.
 */
package lorviDex.siimpactv2;

import lorviDex.siexp.SiExpProfile;

public final class SiImpactV2Profile extends SiExpProfile {
    public SiImpactV2Profile() {
        input.width = 32;
        aux.width = 4;
        mix.width = 14;
        matrix.width = 4;
        fxSend.width = 4;
        main.width = 2;
        dca.width = 8;

        buildRanges();
    }

    @Override public final String getName() {
        return "siImpV2";
    }
}
