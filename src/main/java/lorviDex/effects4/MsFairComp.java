/*
 * Builds a mid/side compressor from two FairCompEffect nodes labelled "M" and "S". Each node is
 * resetted and added to a child list. Reset then adds that list as a group under the channels link
 * key.
 */
package lorviDex.effects4;

import lorviDex.links.LinkKeys;
import lorviDex.effects.EffectNode;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;

/**
 * M/S Fair Comp
 *
 *
 * Groups the mid and side compressors as two channels
 *
 */

public final class MsFairComp extends BaseEffect
{
    public MsFairComp (final EffectContext host)
    {
        super (host);
    }

    @Override
    public final void reset ()
    {
        final ModelNode children = new ChildListMenu<> (SlotNode.class);

        // Each node gets its label before its own reset runs, and is reset before being added to
        // the list.
        EffectNode node = new FairCompEffect (host, 0, 0, true);
        node.asItem ().label = "M";
        node.reset ();
        children.addChild (node, false);

        // The side node passes 7, 1 and false where the mid node passes 0, 0 and true. The
        // variable is reused because children already holds the first node.
        node = new FairCompEffect (host, 7, 1, false);
        node.asItem ().label = "S";
        node.reset ();
        children.addChild (node, false);

        addGroup (children, LinkKeys.CHANNELS);
    }

    @Override
    public final String getName3 ()
    {
        return "M/S Fair Comp";
    }

    @Override
    public final String getCategory ()
    {
        return "Dynamics";
    }

    @Override
    public final String getDetail ()
    {
        return "wing_fx_fair_sm";
    }
}
