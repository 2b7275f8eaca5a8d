/*
 * Translates between (effect id, param id) pairs and the link slots of channel strips, using the
 * regions of a RegionLayout. findPair goes from a strip to a pair, and findSlot goes from a pair
 * to an OptionParam. parseBody reads one pair per input channel from a frame and hands each one to
 * a ChannelBinder. buildChannels adds the FX and Dyn8 target groups built from the data source's
 * effect bank.
 */
package lorviDex.fx;

import lorviDex.stream.ByteStream;
import lorviDex.channel6.DataSource;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionGroup;
import lorviDex.option.OptionParam;
import lorviDex.options.OptionSource;
import lorviDex.options.Ref;
import lorviDex.channels3.Channel;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

import java.util.List;

public abstract class ChannelMapper extends OptionSource.Base {
    public final RegionLayout regionTable;
    protected final DataSource<?> dataSource;
    /** The same object as {@link #dataSource}. */
    protected final DataSource<?> inputSet;

    public ChannelMapper(DataSource dataSet, RegionLayout regionTable) {
        this.regionTable = regionTable;
        this.dataSource = this.inputSet = dataSet;
    }

    public PairCodec createDriver() {
        return this.getCodec();
    }

    /**
     * Uses the region whose block holds the strip's target and whose start equals slotIndex. The
     * pair is that region's step and a position: the target's place in the block plus the region
     * length, doubled for a stereo block, plus paramIndex. For example, target 5 in a block
     * starting at 4 with length 10 gives 11, which stereo doubles to 22, and paramIndex 1 makes
     * 23. Returns null if no region matches.
     */
    public final Pair<Integer, Integer> findPair(ChannelStrip channel, int slotIndex, int paramIndex) {
        Channel channelmap = dataSource.mixer.findTypeAt(channel.target.index);
        RegionLayout.Region[] regions = regionTable.regions();
        for (RegionLayout.Region region : regions) {
            if (channelmap == region.block && region.start == slotIndex) {
                int position = channel.target.index - channelmap.start + region.length;
                if (region.block.stereo) {
                    position <<= 1;
                }
                return new Pair<>(region.step, position + paramIndex);
            }
        }
        return null;
    }

    /**
     * The first region with this step and a length no greater than paramId fixes the insert slot
     * and the block. paramId minus that length then picks the strip and its side. Returns null if
     * there is no region, strip, insert slot or param slot.
     */
    public final OptionParam findSlot(int effectId, int paramId) {
        int slotIndex = -1;
        Channel channelRange = null;
        for (RegionLayout.Region y : regionTable.regions()) {
            if (y.step == effectId && paramId >= y.length) {
                slotIndex = y.start;
                channelRange = y.block;
                paramId -= y.length;
                break;
            }
        }
        if (slotIndex == -1 || channelRange == null) {
            return null;
        }
        int subIndex = 0;
        List<?> channels = dataSource.getStrips(channelRange);
        ChannelStrip channel;
        if (channelRange.stereo) {
            // In a stereo block each strip takes two consecutive ids, so id 5 gives strip 2, side
            // 1.
            int channelIndex = paramId / 2;
            if (channelIndex >= channels.size()) {
                return null;
            }
            channel = (ChannelStrip) channels.get(channelIndex);
            subIndex = paramId % 2;
        } else {
            if (paramId >= channels.size()) {
                return null;
            }
            channel = (ChannelStrip) channels.get(paramId);
            // In a mono block an inactive strip is read as the right half of the linked strip
            // before it, so the id maps to that strip's second param slot.
            if (!channel.isActive()) {
                channel = (ChannelStrip) channels.get(paramId - 1);
                assert (channel.isLinked());
                subIndex = 1;
            }
        }
        InsertEffect[] slots = channel.getOutputs();
        if (slotIndex >= slots.length) {
            return null;
        }
        OptionParam[] paramSlots = slots[slotIndex].getSlots();
        if (subIndex >= paramSlots.length) {
            return null;
        }
        return paramSlots[subIndex];
    }

    public GroupList<Ref> buildGroups() {
        return this.getRefs();
    }

    /**
     * Each record is an unsigned byte effect id followed by an int param id. Record ci is applied
     * to entry ci of channelNames.
     */
    public void parseBody(ChannelBinder binder, byte[] body) {
        Channel channelRange = dataSource.mixer.input;
        ByteStream fs = new ByteStream(body);
        for (int ci = 0; ci < channelRange.width; ci++) {
            int effectId = fs.readByte() & 0xff;
            int paramId = fs.readInt();
            ChannelStrip channel = dataSource.channelNames[ci];
            binder.applyPair(channel, effectId, paramId);
        }
    }

    /**
     * The first getSlotCount nodes each yield two refs, L bound to side 0 and R bound to side 1,
     * numbered from 0. Each remaining node yields one Dyn8 ref, also numbered from 0. With 2 slots
     * out of 5 nodes this gives FX 1L, 1R, 2L and 2R as ids 0–3, and Dyn8 1–3 as ids 0–2. With no
     * effect bank neither group is added.
     */
    public final <T extends OptionItem> void buildChannels(GroupList<T> branches) {
        OptionGroup slotGroup = new OptionGroup<>("FX", regionTable.offset());
        EffectBank effectBank = dataSource.effects;
        if (effectBank == null) return;
        int slotCount = effectBank.getSlotCount();
        EffectNode[] slots = effectBank.slots;
        int sourceId = 0;
        for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
            Ref ref6 = Ref.of(sourceId++, "FX " + (slotIndex + 1) + "L");
            ref6.bind(slots[slotIndex], 0);
            slotGroup.items.add(ref6);
            ref6 = Ref.of(sourceId++, "FX " + (slotIndex + 1) + "R");
            ref6.bind(slots[slotIndex], 1);
            slotGroup.items.add(ref6);
        }
        branches.add(slotGroup);
        OptionGroup dynGroup = new OptionGroup<>("Dyn8", regionTable.count());
        int dynCount = slots.length - slotCount;
        for (int slotIndex = 0; slotIndex < dynCount; slotIndex++) {
            Ref ref6 = Ref.of(slotIndex, "Dyn8 " + (slotIndex + 1));
            ref6.bind(slots[slotCount + slotIndex], 0);
            dynGroup.items.add(ref6);
        }
        branches.add(dynGroup);
    }

    /** The codec of the routing tables; the same as {@link #createDriver()}. */
    public PairCodec getCodec() {
        return this.createDriver();
    }

    /** The groups of targets; the same as {@link #buildGroups()}. */
    public GroupList<Ref> getRefs() {
        return this.getRefGroups();
    }

    /** The same as {@link #buildGroups()}. */
    public GroupList<Ref> getRefGroups() {
        return this.buildGroups();
    }
}
