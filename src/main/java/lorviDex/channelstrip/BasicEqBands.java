/*
 * EQ layout with two inner bands between the low and high outer bands, so buildBands uses 4 + 2*3
 * + 4 = 14 parameter slots, which matches maxBandCount. Each outer band offers three type choices
 * instead of the base class's two, and every slot maps to a fixed path suffix.
 */
package lorviDex.channelstrip;

import lorviDex.band.TypeOptionFactory;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;

public final class BasicEqBands extends EqBandsBase {

    public BasicEqBands() {
        super(2);
    }

    @Override
    public final int maxBandCount() {
        return 14;
    }

    @Override
    public final String bandSuffix(String base, int index) {
        // Index order follows the order buildBands consumes slots. Indexes 0 to 3 are the first
        // outer band's gain, frequency, q and type; 4 to 9 are the two inner bands; 10 to 13 are
        // the second outer band. Any other index gives null.
        switch (index) {
            case 0: return base + ".eq.lg";
            case 1: return base + ".eq.lf";
            case 2: return base + ".eq.lq";
            case 3: return base + ".eq.leq";
            case 4: return base + ".eq.1g";
            case 5: return base + ".eq.1f";
            case 6: return base + ".eq.1q";
            case 7: return base + ".eq.2g";
            case 8: return base + ".eq.2f";
            case 9: return base + ".eq.2q";
            case 10: return base + ".eq.hg";
            case 11: return base + ".eq.hf";
            case 12: return base + ".eq.hq";
            case 13: return base + ".eq.heq";
            default: return null;
        }
    }

    @Override
    final String[] bandNames() {
        // Positions here match the second argument of each TypeOptionFactory.of entry below.
        return new String[]{"PEQ", "SHV", "CUT"};
    }

    @Override
    final Context primaryType() {
        return new ChoiceParam("Type", new Choice[]{
            TypeOptionFactory.of(0, 0),
            TypeOptionFactory.of(4, 1),
            TypeOptionFactory.of(3, 2)
        });
    }

    @Override
    final Context secondaryType() {
        return new ChoiceParam("Type", new Choice[]{
            TypeOptionFactory.of(0, 0),
            TypeOptionFactory.of(5, 1),
            TypeOptionFactory.of(2, 2)
        });
    }
}
