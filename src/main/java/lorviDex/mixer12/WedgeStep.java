/*
 * Builds the strip for the monitor channel, where index 0 is a wedge and any other index is an
 * IEM. build follows the usual assembly, but it takes its input from a fixed monitor mixer address
 * and leaves send and return routing null. The overridden getLayout and getSettings supply the
 * parts that depend on the index.
 */
package lorviDex.mixer12;

import lorviDex.address.FixedAddress;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.Gate;
import lorviDex.channel6.DataSource;
import lorviDex.gating.GateIndex;
import lorviDex.qumixer.MixerChannel;
import lorviDex.control.Control;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;

public final class WedgeStep extends MixerController
{
    public WedgeStep (ChainBuilder<DataSource<? extends MixerChannel>> chain, Channel channel, GateIndex gates)
    {
        super(chain, channel, gates);
    }

    @Override
    public final ChannelStrip build ()
    {
        // The address joins the id looked up for "Monitor Mixer" with this strip's index.
        inputSource = new FixedAddress(ids.lookup("Monitor Mixer"), index);
        strip = newModel();
        initModel();
        strip.sendRouting = null;
        strip.returnRouting = null;
        strip.target = getLayout();
        strip.setSettings(getSettings());
        strip.setControls(controlBuilder().add(createControls()).build());
        strip.setLink(createExtras());
        finishModel();
        return strip;
    }

    @Override
    public final ChannelStrip newModel ()
    {
        return new ChannelStrip.Mono();
    }

    @Override
    public final RouteTarget getLayout ()
    {
        final RouteTarget layout = super.getLayout();
        // Only index 1 starts selected.
        layout.selected = (index == 1);
        return layout;
    }

    @Override
    public final ControlGroup getSettings ()
    {
        // createView yields a MixerViewController keyed "Wedge" for index 0 and "IEM" otherwise,
        // built into the settings group.
        return createView((index == 0) ? "Wedge" : "IEM").build();
    }

    @Override
    public final Gate getPanner ()
    {
        return null;
    }

    @Override
    public final Control getEffects ()
    {
        return null;
    }
}
