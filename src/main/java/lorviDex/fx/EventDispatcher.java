/*
 * Keeps one option group of Refs and the strips' link slots in step with a routing table stored
 * from byte position onward in a shared frame. An incoming frame reaches parse through a
 * ChannelBinder. parse decodes one pair per entry with the PairCodec, stores it in the group's
 * refs and points the slot found by ChannelMapper.findSlot at this group. A change to any ref's
 * destId calls dataChanged, which encodes every ref into a new frame and sends it.
 */
package lorviDex.fx;

import lorviDex.stream.ByteStream;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.param.ParameterListener;
import lorviDex.options.OptionGroup;
import lorviDex.option.OptionParam;
import lorviDex.options.Ref;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

import java.util.HashMap;
import java.util.Map;

public final class EventDispatcher implements ParameterListener, ChannelBinder.ParseHandler, ChannelBinder.WriteHandler {
    public final  PairCodec         indexer;
    private final DataSource<?>     sourceSet;
    private final OptionGroup<Ref>  channels;
    /** The same group as {@link #channels}: the targets whose sources the frame holds. */
    public final OptionGroup<Ref>   group;
    /** The size of the frame the group's table takes on the console; set by the mapper that makes the dispatcher. */
    public int bufferSize;
    private final ChannelMapper     layout;
    public        int               position;
    private final ChannelBinder     frameReader;

    public EventDispatcher(RouterNode router, OptionGroup sampleGroup,
                           DataSource bankSource,
                           ChannelMapper layoutArg, PairCodec indexerArg) {
        this.sourceSet = bankSource;
        this.channels = this.group = sampleGroup;
        this.layout = layoutArg;
        this.indexer = indexerArg;

        frameReader = new ChannelBinder(router, 0, this, this);
        for (Object sampleSlot : sampleGroup.items) {
            ((Ref) sampleSlot).destId.addListener(this);
        }
    }

    @Override
    public final void parse(ChannelBinder binder, byte[] frameData) {
        ByteStream fs = new ByteStream(frameData);
        fs.skipTo(position);
        // Entries fill the frame from position to its end. A 40-byte frame with position 8 and a
        // 4-byte codec gives 8 entries, and entries past the group's size are read and then
        // dropped.
        int slotCount = (frameData.length - position) / indexer.size();
        // Gathers every link slot that now points at this group, keyed by its index param. Slots
        // the frame confirms are removed below, and the rest are reset to the None group.
        Map<Object, OptionParam> unseen = new HashMap<>();
        for (ChannelStrip channelName : sourceSet.channelNames) {
            for (InsertEffect slot : channelName.getOutputs()) {
                for (OptionParam plugin : slot.getSlots()) {
                    if (((Integer) plugin.valueParam().get()) == channels.id) {
                        unseen.put(plugin.indexParam(), plugin);
                    }
                }
            }
        }
        RegionLayout regionTable = layout.regionTable;
        for (int counter = 0; counter < slotCount; counter++) {
            Pair e = indexer.read(fs);
            int value = (Integer) e.first;
            int index = (Integer) e.second;
            if (counter < channels.items.size()) {
                Ref m = channels.items.get(counter);
                // A null context marks these sets as coming from the frame, so dataChanged does
                // not send the table straight back.
                m.sourceId.set(value, null);
                m.destId.set(index, null);
                // A source equal to stride() stands for no source, so no slot is linked for this
                // entry.
                if (value != regionTable.stride()) {
                    OptionParam slot = layout.findSlot(value, index);
                    if (slot != null) {
                        unseen.remove(slot.indexParam());
                        slot.valueParam().set(channels.id, null);
                        slot.indexParam().set(counter, null);
                    }
                }
            }
        }
        for (OptionParam j : unseen.values()) {
            j.valueParam().set(regionTable.stride(), null);
            j.indexParam().set(0, null);
        }
    }

    @Override
    public final void write(ByteStream bw, lorviDex.options.LinkBase param, ChannelStrip channel) {
        indexer.write(bw, param);
    }

    @Override
    public final void dataChanged(Object newValObj, Object ctx) {
        var newVal = (Integer) newValObj;
        if (ctx != null) {
            ByteStream bw = frameReader.newBuffer();

            for (Object o : channels.items) {
                var i = (Ref) o;
                // Each ref goes at its index times the codec size past position, the same layout
                // that parse reads.
                bw.skipTo(position + (i.index * indexer.size()));
                indexer.write(bw, i);
            }
            frameReader.flush(bw);
        }
    }
}
