/*
 * Computes one bus's control ids as fixed bases plus the bus index, with item ids stepping by two
 * per item.
 */
package lorviDex.routing9;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import lorviDex.hc.ParityTextIds;

public final class BusAddresses extends ParityTextIds {

	public BusAddresses(MixerChannel mixerchannel, Channel channel, int i) {
		super(mixerchannel, channel, i);
	}

	@Override
	public final int getItemId(int i) {
		// Example: index 1, item 3 gives 32774 + 1 + 6 = 32781.
		return 32774 + index + (i << 1);
	}

	@Override
	public final int getCountId() {
		return 32770 + index;
	}

	@Override
	public final int getLabelId() {
		return 32768 + index;
	}

	@Override
	public final int getRowId(int i) {
		return 32772 + index;
	}
}
