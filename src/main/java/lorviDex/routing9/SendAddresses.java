/*
 * Computes one send's ids from fixed bases plus the offset of an inner ChannelAddresses, which
 * also resolves text positions before this object's textAt reads them.
 */
package lorviDex.routing9;

import lorviDex.qumixer.MixerChannel;
import lorviDex.hc.AbstractTextIds;
import lorviDex.hc.CountedTextIds;

import java.util.HashMap;

public final class SendAddresses extends AbstractTextIds {
	private final CountedTextIds counted;

	public SendAddresses(MixerChannel mixerchannel, int i, int j) {
		super(i, mixerchannel);
		// The inner argument is (j << 1) - (i << 2): i = 1 and j = 5 give 10 - 4 = 6. Only the
		// inner object's offset and findPosition are used here.
		counted = new ChannelAddresses(mixerchannel, (j << 1) - (i << 2));
	}

	@Override
	public final int getItemId(int i) {
		// Items step by four, so item 2 adds 8 to 33520 plus the offset.
		return 33520 + (i << 2) + counted.offset;
	}

	@Override
	public final int getCountId() {
		return 32904 + counted.offset;
	}

	@Override
	public final int getLabelId() {
		return 32896 + counted.offset;
	}

	@Override
	public final int getIconId() {
		return 32908 + counted.offset;
	}

	@Override
	public final int getRowId(int i) {
		// The row id adds its argument one to one, so successive rows get consecutive ids.
		return 32916 + (counted.offset) + i;
	}

	@Override
	public final int getColumnId(int i) {
		return 32900 + counted.offset;
	}

	@Override
	public final String getFirstText(int i) {
		HashMap hashmap = new HashMap<>();
		hashmap.put(null, 33040);
		hashmap.put(source.linkGroup.kind, 32920);
		return textAt(counted.findPosition(i, hashmap));
	}

	@Override
	public final String getFourthText(int i) {
		HashMap hashmap = new HashMap<>();
		hashmap.put(null, 33160);
		return textAt(counted.findPosition(i, hashmap));
	}

	@Override
	public final String getSecondText(int i) {
		if (source.flags.has(i)) {
			return textAt(32912 + counted.offset);
		} else {
			HashMap hashmap = new HashMap<>();
			hashmap.put(null, 33280);
			return textAt(counted.findPosition(i, hashmap));
		}
	}

	@Override
	public final String getThirdText(int i) {
		HashMap hashmap = new HashMap<>();
		hashmap.put(null, 33400);
		return textAt(counted.findPosition(i, hashmap));
	}
}
