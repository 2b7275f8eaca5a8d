/*
 * Derives one channel's control ids from fixed bases plus its offset. Each text is found through
 * findPosition, using a map from a link kind, or null, to a base id, and is then read with textAt.
 */
package lorviDex.routing9;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import lorviDex.hc.CountedTextIds;

import java.util.HashMap;

public final class ChannelAddresses extends CountedTextIds {

	public ChannelAddresses(MixerChannel mixerchannel, int i) {
		super(mixerchannel, mixerchannel.group, i);
	}

	@Override
	public final int getItemId(int i) {
		// Items step by the group width: offset 2, width 8 and item 3 give 44800 + 2 + 24 = 44826.
		return 44800 + offset + (i * source.group.width);
	}

	@Override
	public final int getCountId() {
		return 34944 + offset;
	}

	@Override
	public final int getLabelId() {
		return 34816 + offset;
	}

	@Override
	public final int getIconId() {
		return 35008 + offset;
	}

	@Override
	public final int getRowId(int i) {
		return 35136 + offset;
	}

	@Override
	public final int getColumnId(int i) {
		return 34880 + offset;
	}

	@Override
	public final String getFirstText(int i) {
		HashMap hashmap = new HashMap<>();
		hashmap.put(source.linkGroup.kind, 35200);
		hashmap.put(null, 37120);
		return textAt(findPosition(i, hashmap));
	}

	@Override
	public final String getFourthText(int i) {
		HashMap hashmap = new HashMap<>();
		hashmap.put(null, 39040);
		return textAt(findPosition(i, hashmap));
	}

	@Override
	public final String getSecondText(int i) {
		// With flag i set, one fixed text at 35072 + offset is used instead of the mapped lookup.
		if (source.flags.has(i)) {
			return textAt(35072 + offset);
		} else {
			HashMap hashmap = new HashMap<>();
			hashmap.put(null, 40960);
			return textAt(findPosition(i, hashmap));
		}
	}

	@Override
	public final String getThirdText(int i) {
		HashMap hashmap = new HashMap<>();
		hashmap.put(null, 42880);
		return textAt(findPosition(i, hashmap));
	}

	@Override
	public final int rangeWidth(Channel channel) {
		// Channel id 6 spans one slot; every other channel uses the inherited width.
		if (channel.id == 6) {
			return 1;
		} else {
			return super.rangeWidth(channel);
		}
	}
}
