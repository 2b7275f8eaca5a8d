package lorviDex.mixer12;

import lorviDex.channels3.Channel;
import lorviDex.dynamics2.Gate;
import lorviDex.ev.ExpanderSlotIds;
import lorviDex.dynamics3.DynamicsExpander;
import lorviDex.control.Control;
import lorviDex.menu.ModelNode;

public final class FaderStep extends MixerController
{
    public FaderStep (SubMixerController sub, Channel id, MixerStepList steps)
    {
        super(sub, id, steps);
    }

    @Override
    public final Gate getPanner ()
    {
        // Fader strips have no panner and no effects.
        return null;
    }

    @Override
    public final ModelNode createSendRouter ()
    {
        // The send router is an expander, present only where selector 12 allows it. The ids must
        // then return ExpanderSlotIds, or the cast throws.
        if (!gates.supports(channel, 12))
            return null;

        final ExpanderSlotIds expander = (ExpanderSlotIds)
            ids.expanderSlots(channel, index, subIndex);
        return new DynamicsExpander(this, expander);
    }

    @Override
    public final Control getEffects ()
    {
        return null;
    }
}
