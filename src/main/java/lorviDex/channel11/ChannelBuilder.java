/*
 * Builds a SendBank channel strip for a channel module. Each control becomes a parameter created
 * under the module's path builder, registered with the timer, and bound into the strip. create()
 * clears the shared slots list and fills the fader and on control. For clusters other than type 8
 * it also adds pan and width. It then appends main sends and bus or individual sends according to
 * what the cluster has. The private add*Sends helpers only append to slots, which create() copies
 * into the strip's sends array at its end, so they must run between that clear and that copy.
 */
package lorviDex.channel11;

import lorviDex.binding3.BusSelectionSource;
import lorviDex.binding3.ToggleBinding;
import lorviDex.channels3.Channel;
import lorviDex.channels3.ChannelSlot;
import lorviDex.channelstrip.BusConfigSection;
import lorviDex.wingmix.WingDevice;
import lorviDex.dynamics2.ParamIds;
import lorviDex.mixer.MixerRanges;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.param.Parameter;
import lorviDex.send2.ChannelRoute;
import lorviDex.send2.ChannelStrip;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItem;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.itemtree.MenuItem;
import lorviDex.wrap.ParamWrapper;
import lorviDex.util.StringAttribute;

import java.util.ArrayList;
import java.util.List;

public final class ChannelBuilder extends ChannelStripBuilder<ChannelModule> {
    /**
     * Collects the send items of one create() run across the helper calls; cleared at the start of
     * each create(), so a reused builder never carries sends over from an earlier build.
     */
    List<SendItem> slots = new ArrayList();

    public ChannelBuilder(ChannelModule channelModule) {
        super(channelModule);
    }

    @Override
    public final ChannelStrip create() {
        slots.clear();
        SendBank busSet = new SendBank();
        ChannelBuilder builder = this;
        // The fader defaults to -90.0 and uses the settings' fader scale; each parameter made in
        // this method is registered with the timer right after it is created.
        Parameter<Float> fader = builder.factory.create(builder.context.pathBuilder.basePath() + ".fdr", -90.0f, builder.settings.faderScale);
        busSet.setFader(fader);

        builder.timer.register(fader);

        Parameter<Boolean> mute = builder.factory.create(builder.context.pathBuilder.basePath() + ".mute", false);
        builder.timer.register(mute);

        // The "$muteovr" flag is created and registered for every cluster type, but only the
        // non-type-8 branch binds it into the on control.
        Parameter<Boolean> overriden = builder.factory.create(builder.context.pathBuilder.basePath() + ".$muteovr", false);
        builder.timer.register(overriden);

        // Type 8 clusters get the plain mute wrapped as the on control and skip pan and width
        // entirely.
        if (builder.context.cluster.type == 8) {
            busSet.setOn(new ParamWrapper(mute));
        } else {
            Parameter<Integer> status = builder.factory.create(builder.context.pathBuilder.basePath() + ".$mute", 0);
            builder.timer.register(status);

            // The on control combines three parameters: the mute, the override flag and the
            // "$mute" status value.
            busSet.setOn(new ToggleBinding(mute, overriden, status));

            Parameter<Float> pan = builder.factory.create(builder.context.pathBuilder.basePath() + ".pan", 0.0f, builder.settings.panScale);
            busSet.setPan(pan);

            builder.timer.register(pan);

            // Cast assumes the builder's settings are MixerRanges; any other settings type throws
            // ClassCastException here.
            MixerRanges set = (MixerRanges)builder.settings;

            Parameter<Float> width = builder.factory.create(builder.context.pathBuilder.basePath() + ".wid", 0.0f, set.widthScale);
            builder.timer.register(width);

            busSet.width = width;
            // Also stored under ParamIds.WIDTH, so lookups by key and the width field reach
            // the same parameter.
            busSet.put(ParamIds.WIDTH, width);
        }
        // Only the field is replaced by the copy; the ParamIds.WIDTH entry stored above still
        // refers to the original width parameter.
        if (builder.skipStereo) {
            busSet.width = StringAttribute.copyOf(busSet.width);
        }
        builder = this;
        // Adds a "mainSends" menu branch with four MainSend routes numbered from the device's main
        // channel start, e.g. start 10 gives channels 10 to 13 named M1 to M4.
        if (builder.context.cluster.has(6)) {
            Channel channel = ((WingDevice)builder.context.session.device).mainChannels;
            byte b;
            ChannelRoute[] mainSends = new ChannelRoute[4];
            ModelNode branch = new IndexedNode();
            MenuItem info = branch.asItem();
            info.key = "mainSends";
            info.label = "Main Sends";

            for(b = 0; b < mainSends.length; ++b) {
                MainSend send = new MainSend(channel.start + b, b);
                Parameter<Boolean> sendOn = (builder.factory.create(builder.context.pathBuilder.sendOn(channel, b), false));
                send.bindOn(sendOn);

                builder.timer.register(sendOn);

                Parameter<Float> level = builder.factory.create(builder.context.pathBuilder.sendLevel(channel, b), -90.0f, builder.settings.faderScale);
                send.bindLevel(level);

                builder.timer.register(level);

                mainSends[b] = send;
                branch.addChild(send, false);
            }
            // The branch goes into the strip's menu, and the same array becomes sends2, which
            // SendBank.getRoutes returns.
            busSet.addChild(branch, false);

            busSet.sends2 = mainSends;
        }

        builder = this;
        // Type 4 clusters take these sends from cluster slot 4; other types take individual sends
        // from the device's individual channels.
        if (builder.context.cluster.has(4)) {
            if (builder.context.cluster.type == 4) {
                builder.addBusSends(builder.context.cluster.slot(4));
            } else {
                builder.addIndividualSends(((WingDevice)builder.context.session.device).individualChannels);
            }
        }

        builder = this;
        // Runs after the slot 4 or individual sends, so these sends follow them in the final sends
        // array.
        if (builder.context.cluster.has(7)) {
            if (builder.context.cluster.type == 4) {
                builder.addBusSends(builder.context.cluster.slot(7));
            } else {
                builder.addBusSends(((WingDevice)builder.context.session.device).busSlots);
            }
        }
        // An empty slots list yields a zero-length array, not null.
        busSet.sends = slots.toArray(new SendItem[0]);
        return busSet;
    }

    /**
     * Appends one IndividualSend per channel in the channel's width. Each send gets an on control
     * (default true), a level (-90.0), a pan (0.0), the three individual flags and a tap value
     * read from its "PRE" default enum.
     */
    private void addIndividualSends(Channel channel) {
        MixerRanges set = (MixerRanges)this.settings;
        for(int i = 0; i<channel.width;i++) {
            IndividualSend send = new IndividualSend(channel.start + i, this.context);
            Parameter<Boolean> sendOn = (this.factory.create(this.context.pathBuilder.sendOn(channel, i), true));
            send.bindOn(sendOn);
            this.timer.register(sendOn);

            Parameter<Float> level = this.factory.create(this.context.pathBuilder.sendLevel(channel, i), -90.0f, set.faderScale);
            send.bindLevel(level);
            this.timer.register(level);

            Parameter<Float> pan = this.factory.create(this.context.pathBuilder.sendPan(channel, i), 0.0f, set.panScale);
            send.bindPan(pan);
            this.timer.register(pan);

            Parameter<Boolean> isPreamp = this.factory.create(this.context.pathBuilder.sendIndPan(channel, i), false);
            this.timer.register(isPreamp);
            // put returns the stored entry, whose label is set in the same statement.
            send.put(IndividualSend.PAN, new ParamWrapper(isPreamp)).label = "Ind. Pan";

            Parameter<Boolean> tap = this.factory.create(this.context.pathBuilder.sendIndTapOn(channel, i), false);
            send.put(IndividualSend.TAP_ON, (tap)).label = "Ind. Tap";

            this.timer.register(tap);

            Parameter<Boolean> on = this.factory.create(this.context.pathBuilder.sendIndOn(channel, i), false);
            send.put(IndividualSend.ON, (on)).label = "Ind. On";
            this.timer.register(on);

            Parameter<String> enumParam = this.factory.create(this.context.pathBuilder.sendTap(channel, i), "PRE");
            this.timer.register(enumParam);

            // Turns the tap enum into its choice index (PRE, POST, GRP) for the TAP property.
            Parameter<Integer> tapChoice = BusConfigSection.createBusModeParam(enumParam);
            send.put(IndividualSend.TAP, tapChoice).label = "Ind. Tap";

            // When the tap-on flag exists, the tap is routed through a BusSelectionSource that
            // also sees the tap choice and the send's bus index; otherwise the tap choice is bound
            // directly.
            if(tap != null) {
                send.bindTap(new BusSelectionSource(tap,tapChoice,send.busIndex,source));
            } else {
                send.bindTap(tapChoice);
            }
            this.slots.add(send);
        }
    }

    /**
     * Appends a plain SendItem per slot position, with on defaulting to true, level to -99.0 and a
     * tap int enum defaulting to 1 from the "busToBusTap" lookup.
     */
    private void addBusSends(ChannelSlot channelSlot) {
        for(int i = 0; i<channelSlot.getWidth();i++) {
            SendItem channelSend = new SendItem(channelSlot.channel.start + i);

            Parameter<Boolean> busSendON = (this.factory.create(this.context.pathBuilder.sendOn(channelSlot.channel, i), true));
            channelSend.bindOn(busSendON);
            this.timer.register(busSendON);

            Parameter<Float> levelOfFader = this.factory.create(this.context.pathBuilder.sendLevel(channelSlot.channel, i), -99.0f, this.settings.faderScale);
            channelSend.bindLevel(levelOfFader);
            this.timer.register(levelOfFader);

            Parameter<Integer> busTapType = this.factory.createIntEnum(this.context.pathBuilder.sendTap(channelSlot.channel, i), 1, this.settings.lookup("busToBusTap"));
            this.timer.register(busTapType);
            channelSend.bindTap(busTapType);

            this.slots.add(channelSend);
        }
    }

    /**
     * Main route whose name is its 1-based index, e.g. index 0 gives "M1" and index 3 gives "M4".
     */
    final static class MainSend extends ChannelRoute {
        private final int index;

        public  MainSend(int channel, int index) {
            super(channel);
            this.index = index;
        }

        @Override
        public final String getRouteName() {
            return "M" + (this.index + 1);
        }
    }
}
