/*
 * Holds the two shelf band types that EqBuilder puts at the ends of the EQ; each is a FilterNode
 * that, as a Convertible, supplies the choice list for its band's Type parameter.
 */
package lorviDex.channel15;

import lorviDex.band.BandGroup;

public final class Filters
{
    public static final class LowShelfBand
         extends lorviDex.band.FilterNode
        implements lorviDex.conversion.Convertible
    {
        public LowShelfBand(int index, BandGroup group)
        {
            super(index, group);
        }

        /**
         * A new choice list named Type, with entries at values 0 and 1, is built on each call.
         */
        @Override
        public final lorviDex.convert.Context getConverter()
        {
            return new lorviDex.choice.ChoiceParam("Type",
                    new lorviDex.choice.Choice[] { lorviDex.band.TypeOptionFactory.option(0, 0),
                            lorviDex.band.TypeOptionFactory.option(4, 1) });
        }

        /**
         * Passes every argument unchanged to FilterNode's processBlock.
         */
        @Override
        public final boolean processBlock(lorviDex.audio.Sink context,
                float[] values, lorviDex.band.Bone bone,
                int index, boolean flag)
        {
            return super.processBlock(context, values, bone, index,
                    flag);
        }
    }

    public static final class HighShelfBand
         extends lorviDex.band.FilterNode
        implements lorviDex.conversion.Convertible
    {
        public HighShelfBand(int index, BandGroup group)
        {
            super(index, group);
        }

        /**
         * The high shelf's list has three entries, at values 0, 1 and 2; EqBuilder also feeds the
         * chosen type into the LPF gate.
         */
        @Override
        public final lorviDex.convert.Context getConverter()
        {
            return new lorviDex.choice.ChoiceParam("Type",
                    new lorviDex.choice.Choice[] {
                            lorviDex.band.TypeOptionFactory.option(0, 0),
                            lorviDex.band.TypeOptionFactory.option(5, 1),
                            lorviDex.band.TypeOptionFactory.option(12, 2) });
        }
    }
}
