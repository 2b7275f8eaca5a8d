/*
 * Builds a two-channel effect. Channels "A" and "B" are each a SoundMaxerChannel and each binds
 * its own four parameters. Both are added to a child list that reset adds as a group under the
 * channels link key.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

/**
 * Sound Maxer
 *
 *
 */

public final class SoundMaxer extends BaseEffect
{
    public SoundMaxer (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        final ModelNode children = new ChildListMenu<> (SlotNode.class);

        // The array length sets the channel count; a third entry would read specs 8 to 11.
        final SoundMaxerChannel[] chain = new SoundMaxerChannel [] { new SoundMaxerChannel ("A"), new SoundMaxerChannel ("B") };
        for (int i=0; i<chain.length; i++)
        {
            final ModelNode channel = chain [i];
            // four parameters per channel
            final int paramBase = i << 2;
            // Both channels bind the same four keys, each to a spec at its own offset.
            channel.bind ("active", host.specs[paramBase].boolParam ("Active"));

            channel.bind ("loContour", host.specs[paramBase + 1].floatParam ("Lo Contour", 0, 10, 0.1f, false, "", 1, 0));
            channel.bind ("process", host.specs[paramBase + 2].floatParam ("Process", 0, 10, 0.1f, false, "", 1, 0));
            channel.bind ("gain", host.specs[paramBase + 3].floatParam ("Gain", -12, 12, 0.5f, false, " dB", 1, 0));

            children.addChild (chain [i], false);
        }

        addGroup (children, LinkKeys.CHANNELS);
    }

    @Override
    public final String getName3 ()
    {
        return "Sound Maxer";
    }

    @Override
    public final String getCategory ()
    {
        return "Spatial";
    }

    @Override
    public final String getDetail ()
    {
        return "xm32_fx_54";
    }

    /**
     * Adds nothing to NamedSlot but a constructor that passes the channel name up.
     */
    static final class SoundMaxerChannel extends SlotNode.NamedSlot
    {
        public SoundMaxerChannel (final String name)
        {
            super (name);
        }
    }
}
