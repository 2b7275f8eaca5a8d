/*
 * Orders a channel node's processing tags from two watched parameters. collect looks up the
 * dynamics on switch and the gate mode through node.listeners and subscribes to whichever exist.
 * It then calls dataChanged once to set the first order, and every later change to either
 * parameter calls it again. When neither parameter exists, the superclass collect runs instead.
 */
package lorviDex.channel19;

import lorviDex.gating.Collector;
import lorviDex.gating.Tag;
import lorviDex.dynamics2.keys.Keys;
import lorviDex.ids.Names;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the order of the section tags whenever one of the
 * watched parameters changes.
 */
public final class EqDynamicsSection extends Collector implements ParameterListener
{
    private Parameter<Boolean> dynOn;
    private Parameter<Integer> linkMode;

    public EqDynamicsSection(ChannelStrip channel)
    {
        super(channel);
    }

    @Override
    public final void collect()
    {
        dynOn = node.listeners.addChildren(new Object[] {"dyn", Names.DYNAMICS}).getValue();

        if (dynOn != null)
        {
            dynOn.addListener(this);
        }

        linkMode = node.listeners.addChildren(Keys.gate, Keys.mode).getValue();

        if (linkMode != null)
        {
            linkMode.addListener(this);
        }

        dataChanged(null, this);
    }

    @Override
    public final void dataChanged(Object serialId, Object oldValue)
    {
        if (dynOn == null && linkMode == null)
        {
            super.collect();
            return;
        }

        // Dynamics on moves dyn after peq, and mode 1 moves the gate key tag after peq. For
        // example, dynamics on with mode 0 gives gate, gate key, peq, dyn.
        boolean dynamics = dynOn != null && dynOn.get();
        boolean extend = linkMode != null && linkMode.get() == 1;

        List<Tag> tags = new ArrayList<>();
        tags.add(new Tag("gate"));

        if (!extend) tags.add(new Tag(Keys.gate.name));
        if (!dynamics) tags.add(new Tag("dyn"));

        tags.add(new Tag("peq"));

        if (dynamics) tags.add(new Tag("dyn"));
        if (extend) tags.add(new Tag(Keys.gate.name));

        // The new list replaces the node's devices value, with this object as the change source.
        node.devices.setValue(tags, this);
    }
}
