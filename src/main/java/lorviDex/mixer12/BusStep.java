/*
 * Builds the strip for the bus channel with the usual MixerController assembly sequence, but with
 * a bus-specific input source and a mono model.
 */
package lorviDex.mixer12;

import lorviDex.channels3.Channel;
import lorviDex.strips.ChannelStrip;

public final class BusStep extends MixerController
{
    public BusStep (MixerStepFactory factory, Channel channel, MixerStepList steps)
    {
        super(factory, channel, steps);
    }

    @Override
    public final ChannelStrip build ()
    {
        // This is set before assembly because inherited methods such as createStep and
        // createSender read inputSource.
        inputSource = ids.busInput(channel, index, subIndex);

        strip = newModel();
        initModel();
        strip.setRouting(createRouting());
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
        return new ChannelStrip.Mono(false);
    }
}
