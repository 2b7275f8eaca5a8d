/*
 * Adds eight filter-type choices to a band's own six, so a shelf band offers fourteen. The eight
 * choices depend on the band's position, and EqSection creates shelf bands only at positions 0 and
 * 5.
 */
package lorviDex.channel19;

import static lorviDex.band.TypeOptionFactory.create;
import static lorviDex.util.ArrayUtil.concat;

import lorviDex.choice.Choice;
import lorviDex.channel12.AbstractChannel;

public final class EqShelfBand extends EqBand
{
    public EqShelfBand(
        String path,
        AbstractChannel<?> source,
        int index,
        EqSection group)
    {
        super(path, source, index, group);
    }

    @Override
    protected final Choice[] filterTypes()
    {
        // The parent's six choices come first, so the added ones take choice positions 6 to 13.
        Choice[] parent = super.filterTypes();

        /*
            Position 0 is the first band of the section; any other
            position is the last band and gets the second set.
         */
        if (index == 0) return concat(parent, new Choice[] {
            create(23, 6),
            create(24, 7),
            create(20, 8),
            create(30, 9),
            create(25, 10),
            create(26, 11),
            create(22, 12),
            create(31, 13)
        });
        else return concat(parent, new Choice[] {
            create(36, 6),
            create(37, 7),
            create(33, 8),
            create(41, 9),
            create(38, 10),
            create(39, 11),
            create(35, 12),
            create(42, 13)
        });
    }
}
