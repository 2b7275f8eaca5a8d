/*
 * Builds a ChannelStrip for one channel context and registers each parameter it creates with the
 * inherited registry. An optional pan and stereo switch come first, then the fader level and the
 * on switch, then the sends. The nested ParamListBuilder gathers the sends by walking the target's
 * slots. For each matching slot it adds one SendControl per output of a mixer channel group, and
 * the collected list becomes the strip's sends array.
 */
package lorviDex.ctrl;

import lorviDex.audio.AudioContext;
import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;
import lorviDex.channels3.Channel;
import lorviDex.channels3.ChannelSlot;
import lorviDex.send2.ChannelStrip;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendControl;
import lorviDex.wrap.ParamWrapper;

import java.util.ArrayList;
import java.util.List;

public final class ActionBuilder extends ChannelStripBuilder<SqChannelContext> {
    public ActionBuilder(SqChannelContext context) {
        super(context);
    }

    @Override
    public final ChannelStrip create() {
        ChannelStrip strip = new ChannelStrip();
        if (this.withMono) {
            Parameter panParam = this.factory.create(this.context.params.indexedPath(1805, this.context.params.scope(), 32), 37.0F, this.constants.pan);
            strip.setPan(panParam);
            this.registry.register(panParam);
        }

        if (this.useSends) {
            Parameter stereoParam = this.factory.create(this.context.params.indexedPath(1802, this.context.params.scope(), 32), true);
            strip.setStereoOn(stereoParam);
            this.registry.register(stereoParam);
        }

        Parameter param = this.factory.create(this.context.params.faderPath(), 0.0F, this.constants.level);
        strip.selectSends(param);
        this.registry.register(param);
        // The registry gets the raw on parameter, but the strip receives it inside a ParamWrapper.
        // The fader-level parameter before it goes to selectSends unwrapped.
        param = this.factory.create(this.context.params.onPath(), false);
        this.registry.register(param);
        strip.setOn(new ParamWrapper<>(param));
        ActionBuilder.ParamListBuilder sendList = new ActionBuilder.ParamListBuilder(this.context);

        // Each slot is checked against four channel ids, and any other id adds nothing. Sends keep
        // slot order, and a repeated id adds its group again. Example: slots with ids 5 then 4
        // give the main sends first, then the bus sends.
        for (ChannelSlot slot : this.context.target.slots) {
            if (slot.channel.id == 4) {
                // The flags are level, pan and tap. Bus and matrix sends get all three, main sends
                // only the on switch, and mono sends get level and tap without pan. The audio
                // source must be an AudioContext, or the cast throws ClassCastException.
                sendList.addParams(((AudioContext) sendList.context.audio).mixer.busChannels, true, true, true);
            }

            if (slot.channel.id == 5) {
                sendList.addParams(((AudioContext) sendList.context.audio).mixer.mainChannels, false, false, false);
            }

            if (slot.channel.id == 2) {
                sendList.addParams(((AudioContext) sendList.context.audio).mixer.monoChannels, true, false, true);
            }

            if (slot.channel.id == 7) {
                sendList.addParams(((AudioContext) sendList.context.audio).mixer.matrixChannels, true, true, true);
            }
        }

        strip.sends = sendList.entries.toArray(new SendControl[0]);
        return strip;
    }

    static final class ParamListBuilder {
        final List<SendControl> entries = new ArrayList<>(24);
        final SqChannelContext context;

        ParamListBuilder(SqChannelContext context) {
            this.context = context;
        }

        /**
         * Adds channel.width sends numbered from channel.start, each with the optional parameters
         * that the flags select. Example: start 8 and width 2 give sends 8 and 9, with i 0 and 1
         * in their paths, and width 0 adds nothing.
         */
        public final void addParams(Channel channel, boolean withLevel, boolean withPan, boolean withTap) {
            DataSource audio = this.context.audio;
            ControlRegistry registry = this.context.registry;

            for (int i = 0; i < channel.width; ++i) {
                SendControl send = new SendControl(channel.start + i);
                Parameter param;
                if (withLevel) {
                    param = audio.factory.create(this.context.params.sendLevelPath(channel, i), 0.0F, audio.constants.level);
                    send.setLevel(param);
                    registry.register(param);
                }

                // Every send gets an on switch that defaults to true, whatever the flags.
                param = audio.factory.create(this.context.params.sendOnPath(channel, i), true);
                send.setOn(param);
                registry.register(param);
                Parameter extraParam;
                if (withPan) {
                    extraParam = audio.factory.create(this.context.params.sendPanPath(channel, i), 0.0F, audio.constants.pan);
                    send.setPan(extraParam);
                    registry.register(extraParam);
                }

                if (withTap) {
                    extraParam = audio.factory.intParamRanged(this.context.params.sendTapPath(channel, i), 0, audio.constants.named("tap"));
                    send.setTap(extraParam);
                    registry.register(extraParam);
                }

                ((List) this.entries).add(send);
            }

        }
    }
}
