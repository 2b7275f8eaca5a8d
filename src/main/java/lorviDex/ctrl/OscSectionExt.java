/*
 * Builds the same bands as OscSection, but adds a third type choice after the two base ones. Band
 * 0 gains TypeOptionFactory.option(3, 11) and band 3 gains option(2, 10).
 */
package lorviDex.ctrl;

import lorviDex.band.TypeOptionFactory;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;

public final class OscSectionExt extends OscSection {
    OscSectionExt(SqChannelContext context, int index, SectionGroupExt group) {
        super(context, index, group);
    }

    @Override
    final Context buildTypeOptions() {
        if (this.index == 0) {
            return new ChoiceParam("Type",
                    new Choice[]{TypeOptionFactory.option(0, 0), TypeOptionFactory.option(4, 6), TypeOptionFactory.option(3, 11)});
        } else if (this.index == 3) {
            return new ChoiceParam("Type",
                    new Choice[]{TypeOptionFactory.option(0, 0), TypeOptionFactory.option(5, 7), TypeOptionFactory.option(2, 10)});
        } else {
            return null;
        }
    }
}
