/*
 * Builds one channel strip for a track. Each parameter is created from an address path on the
 * track model, attached to the strip and registered with the timer. Gain and on are built every
 * time. Pan and the stereo and mono switches depend on the skipStereo and useSends flags held by
 * the base builder. There is one send per mix-node channel, starting at the layout's first index,
 * and full send controls are built only when the track has capability 4; otherwise the sends are
 * bare nodes.
 */
package lorviDex.mixer8;

import lorviDex.address.ParamAddresses;
import lorviDex.device.Device;
import lorviDex.param.Parameter;
import lorviDex.send2.ChannelStrip;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItem;
import lorviDex.trackbase.BaseTrack;

import java.util.ArrayList;
import java.util.List;

public final class ChannelBuilder extends ChannelStripBuilder<BaseTrack<?, ?>> {
    private final ParamAddresses source;

    public ChannelBuilder(BaseTrack<?, ?> track) {
        super(track);
        // Every address path below comes from this reference to track.model, taken when the
        // builder is constructed.
        this.source = track.model;
    }

    @Override
    public final ChannelStrip create() {
        Device model = track.dataSource;


        ChannelStrip strip = new StripImpl();

        // -8832.0F and 45.0F are the default values passed with the level and pan paths, and the
        // send levels and pans below reuse them.
        Parameter gain = factory.create(source.levelPath(), -8832.0F, settings.levelFormat);
        strip.useGain(gain);
        timer.register(gain);

        Parameter auto = factory.create(source.onPath(), false);
        strip.setOn(auto);
        timer.register(auto);

        if (skipStereo) {
            Parameter pan = factory.create(source.panPath(), 45.0F, settings.panFormat);
            strip.usePan(pan);
            timer.register(pan);
        }

        if (useSends) {
            Parameter toMix = factory.create(source.stereoOnPath(), true);
            strip.setStereoOn(toMix);
            timer.register(toMix);

            Parameter toBus = factory.create(source.monoOnPath(), false);
            strip.setMonoOn(toBus);
            timer.register(toBus);
        }

        List<SendItem> sends = new ArrayList<>();

        // one send per channel of the mix node
        if (track.capabilities.has(4)) {

            int first = model.layout.mixNode.first;
            int count = model.layout.mixNode.count;

            for (int i = 0; i < count; i++) {
                // Send i targets node first + i while its paths use index i. For example, first 10
                // and count 4 build targets 10 to 13 with paths 0 to 3.
                SendItem s = new ChannelNode(first + i);
                Parameter level = factory.create(source.sendLevelPath(i), -8832.0F, settings.levelFormat);
                s.setLevel(level);
                timer.register(level);

                String panRef = source.sendPanPath(i);
                // A null pan path means this send gets no pan parameter.
                if (panRef != null) {
                    Parameter pan = factory.create(panRef, 45.0F, settings.panFormat);
                    s.setPan(pan);
                    timer.register(pan);
                }

                // The second argument to sendOnPath is always 0 here.
                Parameter tap = factory.create(source.sendOnPath(i, 0), false);
                s.setOn(tap);
                timer.register(tap);


                sends.add(s);
            }
        }

        else {
            int first = model.layout.mixNode.first;
            int count = model.layout.mixNode.count;

            for (int i = 0; i < count; i++) {
                sends.add(new ChannelNode(first + i));
            }
        }

        // When count is 0 the list is empty, so sends becomes an empty array, not null.
        strip.sends = sends.toArray(new SendItem[0]);

        return strip;
    }
}
