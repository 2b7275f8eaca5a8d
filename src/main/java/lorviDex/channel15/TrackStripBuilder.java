/*
 * Builds a channel strip for a track pipeline: fader level and on switch, stereo, mono and pan
 * controls gated by pipeline features, and one StereoSendControl per channel of every slot in the
 * pipeline target. Each send gets level and on parameters, plus pan and tap where their paths
 * exist. When the target is stereo and the slot's channel is not, each send also gets a partner
 * level and on switch joined to its own. All parameters come from the inherited factory and are
 * registered in bindings.
 */
package lorviDex.channel15;

import java.util.ArrayList;
import java.util.List;

public final class TrackStripBuilder
     extends lorviDex.send2.ChannelStripBuilder<lorviDex.tracks2.TrackPipeline>
{
    public TrackStripBuilder(lorviDex.tracks2.TrackPipeline pipeline)
    {
        super(pipeline);
    }

    @Override
    public final lorviDex.send2.ChannelStrip create()
    {
        lorviDex.send2.ChannelStrip strip = new lorviDex.send2.ChannelStrip();
        lorviDex.params.ParameterFactory paramFactory = this.factory;
        lorviDex.paths.ChannelPaths paths = (
            this.pipeline
        ).factory;
        // The fader's default and its faderLevel converter are the same ones every send level
        // below uses.
        lorviDex.param.Parameter faderLevel = paramFactory.create(paths.channelPath(0) +
            "/Fader/Level", -32768f, this.constants.faderLevel);
        strip.selectSends(faderLevel);
        this.bindings.register(faderLevel);
        paramFactory = this.factory;
        paths = this.pipeline.factory;
        lorviDex.param.Parameter faderOn = paramFactory.create(paths.channelPath(0) + "/Fader/On", true);
        strip.setOn(faderOn);
        this.bindings.register(faderOn);
        if (this.pipeline.features.isEnabled(this.pipeline, 10))
        {
            paramFactory = this.factory;
            paths = this.pipeline.factory;
            lorviDex.param.Parameter stereoOn = paramFactory.create(paths.channelPath(0) + "/ToStereo/Assign", true);
            strip.setStereoOn(stereoOn);
            this.bindings.register(stereoOn);
        }

        if (this.pipeline.features.isEnabled(this.pipeline, 14))
        {
            lorviDex.param.Parameter monoOn = this.factory.create(this.pipeline.factory.getDefaultPath(), true);
            strip.setMonoOn(monoOn);
            this.bindings.register(monoOn);
        }

        // The tap converter looks up the named constant each time it is asked, not once here.
        lorviDex.conversion.Convertible tapConverter = () -> TrackStripBuilder.this.constants.byName("tap");
        List sendList = new ArrayList();
        for (lorviDex.channels3.ChannelSlot slot : this.pipeline.target.slots)
        {
            int width = slot.channel.width;
            for (int index = 0; index < width; ++index)
            {
                // A negative start numbers the sends downwards
                int number = slot.channel.start + index;
                // Start 3 with width 2 gives sends 3 and 4; start -3 gives -3 and -4.
                if (slot.channel.start < 0)
                {
                    number = slot.channel.start - index;
                }

                StereoSendControl send = new StereoSendControl(number);
                lorviDex.param.Parameter sendLevel = this.factory.create(
                this.pipeline.factory.getLevelPath(slot.channel, index, 0), -32768f, this.constants.faderLevel);
                send.setLevel(sendLevel);
                this.bindings.register(sendLevel);
                lorviDex.param.Parameter sendOn = this.factory.create(
                this.pipeline.factory.getOnPath(slot.channel, index, 0), true);
                send.setOn(sendOn);
                this.bindings.register(sendOn);
                paths = this.pipeline.factory;
                int channelIndex = index;
                lorviDex.channels3.Channel channel = slot.channel;

                // Channels of type 2 have no send pan
                String panPath = channel.id == 2 ? null : paths.getSendPath(channel, channelIndex, 0) + "/Pan";

                if (panPath != null)
                {
                    lorviDex.param.Parameter sendPan = this.factory.create(panPath, 0f, this.constants.pan);
                    send.setPan(sendPan);
                    send.pan = sendPan;
                    this.bindings.register(sendPan);
                }

                // A null pre path means the send gets no tap parameter.
                String tapPath = this.pipeline.factory.getPrePath(slot.channel, index, 0);
                if (tapPath != null)
                {
                    lorviDex.param.Parameter tap = this.factory.create(tapPath, 0, tapConverter);
                    send.setTap(tap);
                    this.bindings.register(tap);
                }

                if (this.pipeline.target.stereo && !slot.channel.stereo)
                {
                    // A linked mono send also takes the level and on parameters of its partner
                    lorviDex.param.Parameter linkedLevel = this.factory.create(
                (this.pipeline.factory.getLevelPath(slot.channel, index, 1)), -32768f, this.constants.faderLevel);
                    this.bindings.register(linkedLevel);
                    // The smoother joins this send's own level automation to the partner level and
                    // is attached before setLinked runs.
                    send.smoother = new lorviDex.link.Smoother<>(send.levelAutomation, linkedLevel);
                    send.smoother.attach(true, false);
                    send.levelParam = send.levelAutomation;
                    lorviDex.tap.LevelPair levelPair = new lorviDex.tap.LevelPair(
                        send.levelAutomation,
                        linkedLevel);
                    send.levelPair = levelPair;
                    send.offParam = new lorviDex.tap.LevelPairView(levelPair);
                    // This setLinked(false) call comes after offParam is set because it makes
                    // offParam the send's level; it also detaches the smoother that was just
                    // attached.
                    send.setLinked(false);
                    lorviDex.param.Parameter linkedOn = this.factory.create(this.pipeline.factory.getOnPath(slot.channel, index, 1), true);
                    this.bindings.register(linkedOn);
                    // The send's on becomes a switch union of its own on and the partner's on.
                    lorviDex.tap.SwitchGroup onGroup = new lorviDex.tap.SwitchUnion();
                    onGroup.add(send.getOn());
                    onGroup.add(linkedOn);
                    send.setOn(onGroup);
                }
                else
                {
                    // Unlinked sends use their level automation in both states and have no level
                    // pair.
                    send.levelPair = null;
                    send.levelParam = send.levelAutomation;
                    send.offParam = send.levelAutomation;
                    send.setLinked(false);
                }

                // This runs after setLinked(false), so the borrowed level takes effect only on a
                // later setLinked(true); index counts within the slot, so it picks that position
                // from the previous pipeline's main sends.
                if (this.pipeline.target.type == 6 && this.pipeline.count == 1)
                {
                    send.levelParam = this.pipeline.previous.main.sends[index].levelAutomation;
                }

                sendList.add(send);
            }
        }

        // The raw list is copied into a SendItem array in slot order.
        strip.sends = (lorviDex.send2.SendItem[]) sendList.toArray(new lorviDex.send2.SendItem[0]);
        if (this.pipeline.features.isEnabled(this.pipeline, 11))
        {
            lorviDex.param.Parameter stripPan = this.factory.create(this.pipeline.factory.getPanPath(), 0f, this.constants.pan);
            strip.setPan(stripPan);
            this.bindings.register(stripPan);
        }

        return strip;
    }
}
