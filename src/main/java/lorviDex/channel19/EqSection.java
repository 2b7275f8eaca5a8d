/*
 * Builds a channel's equalizer from an on switch and bandCount bands. With shelves, the first and
 * sixth bands are shelf bands and the bands between them are plain. processBlock lets the
 * superclass run first, then picks its return from the on switch and, when there are six or more
 * bands, from the outer bands' types. onChildChanged resets the changed band's type to 2 after the
 * superclass handles the change.
 */
package lorviDex.channel19;

import lorviDex.audio.Sink;
import lorviDex.band.BandGroup;
import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.channel12.AbstractChannel;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;

public final class EqSection extends BandGroup
{
    public EqSection(
        AbstractChannel<?> source,
        int bandCount,
        boolean shelves)
    {
        super(source);

        String prefix = source.outputName;
        ControlRegistry registry = source.registry;

        Parameter<Boolean> on = source.source.params.create(prefix + "/eq/on", true);
        setOn(on);
        registry.register(on);

        EqBand[] eqBands = new EqBand[bandCount];
        // With shelves, plain bands fill positions 1 to 4 and shelf bands take 0 and 5. A
        // bandCount below 6 throws ArrayIndexOutOfBoundsException, and positions past 5 stay null.
        int start = 0, end = bandCount;

        if (shelves)
        {
            start++;
            end = 5;

            eqBands[0] = new EqShelfBand(prefix + "/eq/", source, 1, this);
            eqBands[5] = new EqShelfBand(prefix + "/eq/", source, 6, this);
        }

        for (int i = start; i < end; i++)
        {
            eqBands[i] = new EqBand(prefix + "/eq/", source, i + 1, this);
        }

        setBands(eqBands);
    }

    @Override
    public final boolean processBlock(
        Sink sink,
        float[] source,
        Bone parent,
        int index,
        boolean changed)
    {
        super.processBlock(sink, source, parent, index, changed);

        // With the EQ off, the incoming changed flag is passed back as is.
        if (!getOn().get())
        {
            return changed;
        }

        FilterNode[] actual;
        int count = (actual = bands).length;

        // Position 1 follows band 0's type and position count - 2 follows the last band's type.
        // Each returns true only while that type is at most 5, so a last band of type 9 makes
        // position count - 2 return false.
        if (count >= 6)
        {
            if (index == 1)
            {
                Parameter<Integer> type = actual[0].getType();
                return type.get() <= 5;
            }
            else if (index == count - 2)
            {
                Parameter<Integer> type = actual[count - 1].getType();
                return type.get() <= 5;
            }
        }

        return true;
    }

    // A changed band has its type set back to 2.
    @Override
    public final void onChildChanged(
        Bone source,
        int index,
        Object newValue)
    {
        super.onChildChanged(source, index, newValue);

        FilterNode band = bands[index];
        // Bands without a type parameter are left alone.
        if (band.getType() == null) return;
        band.getType().set(2, this);
    }
}
