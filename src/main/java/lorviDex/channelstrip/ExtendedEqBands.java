/*
 * EQ layout with six inner bands whose outer bands each offer thirteen filter types. It keeps the
 * base maxBandCount of 28, while buildBands uses 4 + 6*3 + 4 = 26 slots. The thirteen names in
 * bandNames line up by position with the entries of primaryType and secondaryType, whose second
 * TypeOptionFactory.of argument is that position, from 0 to 12. The two outer bands map the same
 * names to different first arguments.
 */
package lorviDex.channelstrip;

import lorviDex.band.TypeOptionFactory;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;

public final class ExtendedEqBands extends EqBandsBase {

    public ExtendedEqBands() {
        super(6);
    }

    @Override
    final String[] bandNames() {
        return new String[] { "PEQ", "SHV", "CUT", "BW6", "BW12", "BS12", "LR12", "BW18", "BW24", "BS24", "LR24", "BW48", "LR48" };
    }

    @Override
    final Context primaryType() {
        return new ChoiceParam("Type", new Choice[]{
            TypeOptionFactory.of(0, 0),
            TypeOptionFactory.of(4, 1),
            TypeOptionFactory.of(3, 2),
            TypeOptionFactory.of(23, 3),
            TypeOptionFactory.of(24, 4),
            TypeOptionFactory.of(20, 5),
            TypeOptionFactory.of(30, 6),
            TypeOptionFactory.of(25, 7),
            TypeOptionFactory.of(26, 8),
            TypeOptionFactory.of(22, 9),
            TypeOptionFactory.of(31, 10),
            TypeOptionFactory.of(27, 11),
            TypeOptionFactory.of(32, 12)
        });
    }

    @Override
    final Context secondaryType() {
        // Keep this list and primaryType the same length as bandNames; a new name needs an entry
        // at the next position in both lists.
        return new ChoiceParam("Type", new Choice[]{
            TypeOptionFactory.of(0, 0),
            TypeOptionFactory.of(5, 1),
            TypeOptionFactory.of(2, 2),
            TypeOptionFactory.of(36, 3),
            TypeOptionFactory.of(37, 4),
            TypeOptionFactory.of(33, 5),
            TypeOptionFactory.of(41, 6),
            TypeOptionFactory.of(38, 7),
            TypeOptionFactory.of(39, 8),
            TypeOptionFactory.of(35, 9),
            TypeOptionFactory.of(42, 10),
            TypeOptionFactory.of(40, 11),
            TypeOptionFactory.of(43, 12)
        });
    }
}
