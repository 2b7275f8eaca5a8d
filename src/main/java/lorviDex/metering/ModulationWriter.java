/*
 * Keeps a device subscription for level and meter data and decodes the replies into the shared
 * model. Listener callbacks add requests to a RequestBuilder or drop them from it, and each change
 * rebuilds the whole request set and sends it both to the connection and through a PacketRelay.
 * Replies arrive through write, whose leading int is a bit mask of the blocks that follow. Those
 * blocks are read in a fixed order from one ByteReader, so that order must match the layout of the
 * reply. The format of each channel record depends on an Encoder chosen once, at construction,
 * from a device control.
 */
package lorviDex.metering;

import lorviDex.buffer.ByteReader;
import lorviDex.channel6.MixerBase;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.device.DevicePort;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectRack;
import lorviDex.channels3.Element;
import lorviDex.sender.PacketSender;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.output.Mixer;
import lorviDex.output.OutputRouting;
import lorviDex.channelstrip.ProcessorBase;
import lorviDex.relay.PacketRelay;
import lorviDex.subscription.RequestBuilder;
import lorviDex.transport.Connection;
import lorviDex.transport.PacketOutput;
import lorviDex.util.ArrayUtil;

public final class ModulationWriter implements ByteSink {

    private final DataSource<?> context;
    private final PacketOutput output;

    /**
     * Shared by write and both encoders. Each readFloat or readShort moves it forward, so every
     * read in a block must happen even when the value is thrown away.
     */
    final ByteReader reader = new ByteReader(0);

    private final OutputRouting sourceModule;

    private final Mixer routing;

    private final Encoder encoder;

    private final EffectBank<?> matrix;

    private final PacketRelay packer;

    /**
     * Holds the pending requests between calls. Each send rebuilds the full set from it, and
     * onFinish clears it.
     */
    private final RequestBuilder bitWriter = new RequestBuilder();
    /**
     * Set by setPlaying and cleared only by onFinish, so repeated setPlaying calls send the
     * channel requests once until onFinish runs.
     */
    private boolean sending = false;

    public ModulationWriter(
            DataSource<?> context,
            Connection output,
            PacketSender sender) {
        this.context = context;
        this.output = output;
        this.packer = new PacketRelay(sender);

        this.matrix = context.effects;

        // The cast requires the root's "routing" child to be a Mixer. Its sourceTree is indexed by
        // the source id taken from reply headers.
        this.routing = (Mixer) context.root.child("routing");
        this.sourceModule = context.services.get(OutputRouting.class);

        // Decided once. A missing control counts as false and picks LegacyEncoder, and the channel
        // record format then stays the same for the life of this writer.
        if (context.getDevice().getControls().getBoolean("mV2", false)) {
            this.encoder = new V2Encoder();
        } else {
            this.encoder = new LegacyEncoder();
        }
    }

    @Override
    public final void write(byte[] buf) {
        // Loads the whole reply. No length check is made here, so a buffer shorter than the blocks
        // its header announces runs out inside the reader.
        reader.load(buf);
        // the header tells which blocks follow in the buffer
        int tag = reader.readInt();
        // Bit 0 marks the channel blocks, read in the order input, aux, mix, main and matrix. The
        // DCA strips come last and carry only the four envelope values instead of a full encoder
        // record.
        if ((tag & 1) != 0) {
            final MixerBase mv = context.layout;
            final ChannelStrip[] channels = context.channels;
            updateRange(mv.input);
            updateRange(mv.aux);
            updateRange(mv.mix);
            updateRange(mv.main);
            updateRange(mv.matrix);
            final int top = mv.dca.start;
            for (int i = 0; i < mv.dca.width; i++) {
                readEnvelope(channels[top + i]);
            }
        }

        // the meter bank is requested with the same bit as the channels
        if ((tag & 1) != 0 && context.meter != null) {
            // The length of the current array decides how many values are read. The array is
            // filled in place and then set back with setValue.
            float[] vals = context.meter.buffer.get();
            for (int i = 0; i < vals.length; i++) {
                vals[i] = readFloat();
            }
            context.meter.buffer.setValue(vals, null);
        }

        // Bit 2 (value 4) matches the tag requested in onRelease and removed in onReset. Each rack
        // reads four scaled values and then six raw shorts. Because s runs on across racks, params
        // needs six entries per rack.
        if ((tag & 4) != 0 && matrix != null) {
            int s = 0;
            for (int e = 0; e < matrix.racks.length; e++) {
                EffectRack slot = matrix.racks[e];
                slot.inputs[0].set(readFloat());
                slot.inputs[1].set(readFloat());
                slot.outputs[0].set(readFloat());
                slot.outputs[1].set(readFloat());
                for (int i = 0; i < 6; i++) {
                    matrix.params[s++].set(reader.readShort());
                }
            }
        }

        if ((tag & 0x1f8) != 0) {
            // Bits 3 to 8 hold the source id: tag 0x18 gives (0x18 & 0x1f8) >> 3 = 3. The value 63
            // stands for 0, the reverse of normalizeIndex, because an id of zero would leave these
            // bits unset.
            int sourceId = (tag & 0x1f8) >> 3;
            if (sourceId == 63) {
                sourceId = 0;
            }
            // An id outside the tree reads none of this block's values.
            if (sourceId >= 0 && sourceId < routing.sourceTree.count()) {
                final OptionGroup source = routing.sourceTree.getGroup(sourceId);
                for (int i = 0; i < source.items.size(); i++) {
                    final OptionItem item = (OptionItem) source.items.get(i);
                    item.help.set(readFloat());
                }
            }
        }

        if ((tag & 0x7e00) != 0) {
            // Bits 9 to 14 hold the module id, decoded the same way as the source id: tag 0x400
            // gives 0x400 >> 9 = 2.
            int moduleId = (tag & 0x7e00) >> 9;
            if (moduleId == 63) {
                moduleId = 0;
            }
            // An unknown module id ends the method. This is the last block, so no later block is
            // skipped.
            if (moduleId < 0 || moduleId >= sourceModule.outputTree.count()) {
                return;
            }
            final OptionGroup channel = sourceModule.outputTree.getGroup(moduleId);
            for (int i = 0; i < channel.items.size(); i++) {
                final OptionItem item = (OptionItem) channel.items.get(i);
                item.help.set(readFloat());
            }
        }
    }

    /**
     * The Element gives a start and a width into context.channels. Each strip in that span is
     * decoded in ascending order by the current encoder.
     */
    private void updateRange(Element desire) {
        final int top = desire.start;
        final int width = desire.width;
        final ChannelStrip[] all = context.channels;
        for (int i = 0; i < width; i++) {
            encoder.readChannel(all[top + i]);
        }
    }

    /**
     * Reads four scaled values in a fixed order. Both encoders also call this to begin each
     * channel record.
     */
    final void readEnvelope(ChannelStrip owner) {
        owner.sendRouting.set(readFloat());
        owner.sendRouting2.set(readFloat());
        owner.returnRouting.set(readFloat());
        owner.returnRouting2.set(readFloat());
    }

    /**
     * Values are fixed point with eight fraction bits: a raw 640 gives 2.5, and -256 gives -1.0.
     */
    final float readFloat() {
        return reader.readShort() / 256F;
    }

    @Override
    public final void setPosition(int position) {

    }

    /**
     * Group 0 subscribes to one source and group 1 to one module. The notes must be exactly
     * {index, value}; any other length is ignored.
     */
    @Override
    public final void onNotesOn(int group, int... notes) {
        if (group == 0) {
            if (notes.length != 2) {
                return;
            }
            final int channel1 = normalizeIndex(notes[0]);
            final int value = notes[1];
            // The tag channel1 << 3 lines up with the source-id bits of reply headers and is the
            // same tag that onNotesOff removes. The value is sent less one, so 1 becomes 0.
            sendMessages(
                    new RequestBuilder.Request(
                            channel1 << 3,
                            (byte) -89,
                            value - 1,
                            1)
            );
        } else if (group == 1) {
            if (notes.length != 2) {
                return;
            }
            final int channel1 = normalizeIndex(notes[0]);
            final int value = notes[1];
            // Works like group 0, but the shift of 9 matches the module-id bits.
            sendMessages(
                    new RequestBuilder.Request(
                            channel1 << 9,
                            (byte) -88,
                            value - 1,
                            1)
            );
        }
    }

    /**
     * Only notes[0] is used. Removing its tag drops that subscription, and the remaining set is
     * sent again.
     */
    @Override
    public final void onNotesOff(int group, int... notes) {
        if (group == 0) {
            if (notes.length == 0) {
                return;
            }
            final int channel1 = normalizeIndex(notes[0]);
            sendCommand(channel1 << 3);
        }
        if (group == 1) {
            if (notes.length == 0) {
                return;
            }
            final int channel1 = normalizeIndex(notes[0]);
            sendCommand(channel1 << 9);
        }
    }

    // index 0 is sent as 63
    private static int normalizeIndex(int note) {
        // All other values pass through unchanged, so an index of 63 and an index of 0 produce the
        // same tag.
        return note == 0 ? 63 : note;
    }

    @Override
    public final void setPlaying(boolean value) {
        if (sending) { // already requested
            return;
        }

        sending = true;
        final MixerBase mv = context.layout;
        // The encoder returns six tag-1 requests, sized from the current layout widths.
        final RequestBuilder.Request[] msgs = encoder.buildMessages(mv);
        if (context.meter == null) {
            sendMessages(msgs);
        } else {
            // When a meter bank exists, one more tag-1 request is added, because write reads the
            // meter values under the same header bit.
            final RequestBuilder.Request[] extraMsgs = {
                    new RequestBuilder.Request(1, (byte) -86, 0, 0)
            };
            sendMessages(ArrayUtil.concat(msgs, extraMsgs));
        }
    }


    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }

    /**
     * Requests the effect block under tag 4, sized by the number of effect slots.
     */
    @Override
    public final void onRelease() {
        final RequestBuilder.Request[] msgs = {
                new RequestBuilder.Request(
                        4,
                        (byte) -90,
                        0,
                        context.effects.slots.length)
        };
        sendMessages(msgs);
    }

    /**
     * Removes the tag-4 requests, which drops the effect block subscription.
     */
    @Override
    public final void onReset() {
        sendCommand(4);
    }

    @Override
    public final void onFinish() {
        // Clears the one-shot flag and every pending request, so the next setPlaying starts from
        // an empty set. Nothing is sent here.
        sending = false;
        bitWriter.pending.clear();
    }

    /**
     * Adds the requests and then sends. Each send carries the whole current set, not only the new
     * requests.
     */
    private void sendMessages(RequestBuilder.Request... msgs) {
        bitWriter.add(msgs);
        sendBuffer();
    }

    private void sendCommand(int tag) {
        bitWriter.remove(tag);
        sendBuffer();
    }

    /**
     * build returns two byte arrays: the first goes to the connection, and the second goes to the
     * relay with 0 as its first argument.
     */
    private void sendBuffer() {
        final byte[][] bits = bitWriter.build();
        output.write(bits[0]);
        packer.send(0, bits[1]);
    }

    /**
     * Each implementation handles one reply format. readChannel must read exactly one channel
     * record, and buildMessages returns the matching requests.
     */
    protected interface Encoder {

        void readChannel(ChannelStrip owner);

        RequestBuilder.Request[] buildMessages(MixerBase mv);
    }

    final class LegacyEncoder implements Encoder {

        /**
         * A record holds eight scaled values: four envelope values, then level and peak for the
         * primary port, then the same for the secondary port. The values are read before the null
         * checks, so a missing port still uses up its share.
         */
        @Override
        public final void readChannel(ChannelStrip owner) {
            readEnvelope(owner);

            DevicePort chain = owner.primaryPort;
            final float chainLR = readFloat();
            final float chainPeak = readFloat();
            if (chain != null) {
                chain.levelMeter.set(chainLR);
                chain.peakMeter.set(chainPeak);
            }

            chain = owner.secondaryPort;
            final float trampLR = readFloat();
            final float trampPeak = readFloat();
            if (chain != null) {
                chain.levelMeter.set(trampLR);
                chain.peakMeter.set(trampPeak);
            }
        }

        /**
         * Returns one tag-1 request per layout range, in the same order that write decodes them.
         */
        @Override
        public final RequestBuilder.Request[] buildMessages(MixerBase mv) {
            return new RequestBuilder.Request[]{
                    new RequestBuilder.Request(
                            1,
                            (byte) -96,
                            0,
                            mv.input.width),
                    new RequestBuilder.Request(
                            1,
                            (byte) -95,
                            0,
                            mv.aux.width),
                    new RequestBuilder.Request(
                            1,
                            (byte) -94,
                            0,
                            mv.mix.width),
                    new RequestBuilder.Request(
                            1,
                            (byte) -93,
                            0,
                            mv.main.width),
                    new RequestBuilder.Request(
                            1,
                            (byte) -92,
                            0,
                            mv.matrix.width),
                    new RequestBuilder.Request(
                            1,
                            (byte) -91,
                            0,
                            mv.dca.width)
            };
        }
    }

    final class V2Encoder implements Encoder {

        /**
         * A record holds eleven values: four envelope values, then level, peak and an unscaled
         * gain for each port, plus one trailing value. The gain is stored raw, not divided by 256,
         * and only on ports that are a ProcessorBase.
         */
        @Override
        public final void readChannel(ChannelStrip owner) {
            readEnvelope(owner);

            DevicePort chain = owner.primaryPort;
            final float chainLR = readFloat();
            final float chainPeak = readFloat();
            final float chainGain = reader.readShort();
            if (chain != null) {
                chain.levelMeter.set(chainLR);
                chain.peakMeter.set(chainPeak);
                if (chain instanceof ProcessorBase) {
                    ((ProcessorBase) chain).pathCache.set(chainGain);
                }
            }

            chain = owner.secondaryPort;
            final float trampLR = readFloat();
            final float trampPeak = readFloat();
            final float trampGain = reader.readShort();
            readFloat(); // trailing value is not used
            if (chain != null) {
                chain.levelMeter.set(trampLR);
                chain.peakMeter.set(trampPeak);
                if (chain instanceof ProcessorBase) {
                    ((ProcessorBase) chain).pathCache.set(trampGain);
                }
            }
        }

        /**
         * Uses the same ranges and order as LegacyEncoder. The DCA request is the same in both
         * encoders, because DCA strips are read without the encoder.
         */
        @Override
        public final RequestBuilder.Request[] buildMessages(MixerBase mv) {
            return new RequestBuilder.Request[]{
                    new RequestBuilder.Request(
                            1,
                            (byte) -85,
                            0,
                            mv.input.width),
                    new RequestBuilder.Request(
                            1,
                            (byte) -84,
                            0,
                            mv.aux.width),
                    new RequestBuilder.Request(
                            1,
                            (byte) -83,
                            0,
                            mv.mix.width),
                    new RequestBuilder.Request(
                            1,
                            (byte) -82,
                            0,
                            mv.main.width),
                    new RequestBuilder.Request(
                            1,
                            (byte) -81,
                            0,
                            mv.matrix.width),
                    new RequestBuilder.Request(
                            1,
                            (byte) -91,
                            0,
                            mv.dca.width)
            };
        }
    }
}
