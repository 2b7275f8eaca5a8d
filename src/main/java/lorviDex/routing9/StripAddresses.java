/*
 * Computes one strip's ids from the base 33792 plus its index, with count, column and icon ids 64,
 * 96 and 128 above the label. Item ids start at 41952 and step by the source stride. Texts are
 * looked up through maps keyed by 4, 7 or null.
 */
package lorviDex.routing9;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import lorviDex.hc.ScopedTextIds;

import java.util.HashMap;

public final class StripAddresses extends ScopedTextIds {

	public StripAddresses(MixerChannel mixerchannel, Channel channel, int i) {
		super(mixerchannel, channel);
		// index is set only after super returns, so the parent constructor runs before it holds
		// this value.
		index = i;
	}

	@Override
	public final int getItemId(int i) {
		// Example: index 3, stride 16 and item 2 give 41952 + 32 + 3 = 41987.
		return 41952 + (i * source.stride()) + index;
	}

	@Override
	public final int getCountId() {
		return 33792 + index + 64;
	}

	@Override
	public final int getLabelId() {
		return 33792 + index;
	}

	@Override
	public final int getIconId() {
		return 33792 + index + 128;
	}

	@Override
	public final int getRowId(int i) {
		return 41920 + index;
	}

	@Override
	public final int getColumnId(int i) {
		return 33792 + index + 96;
	}

	@Override
	public final String getFirstText(int i) {
		HashMap hashmap = new HashMap<>();
		hashmap.put(4, 33984);
		hashmap.put(7, 37824);
		return textAt(findPosition(i, hashmap));
	}

	@Override
	public final String getSecondText(int i) {
		if (source.flags.has(i)) {
			return textAt(33952 + index);
		} else {
			HashMap hashmap = new HashMap<>();
			hashmap.put(null, 35904);
			hashmap.put(7, 39872);
			return textAt(findPosition(i, hashmap));
		}
	}

	@Override
	public final String getThirdText(int i) {
		HashMap hashmap = new HashMap<>();
		hashmap.put(null, 36864);
		hashmap.put(7, 40896);
		return textAt(findPosition(i, hashmap));
	}

	@Override
	public final String getFourthText(int i) {
		HashMap hashmap = new HashMap<>();
		hashmap.put(null, 34944);
		hashmap.put(7, 38848);
		return textAt(findPosition(i, hashmap));
	}

	@Override
	public final int rangeWidth(Channel channel) {
		// Channel id 4 uses the pair stride, while all other channels use the plain stride.
		if (channel.id == 4) {
			return source.pairStride();
		} else {
			return source.stride();
		}
	}
}
