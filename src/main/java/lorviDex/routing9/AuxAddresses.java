package lorviDex.routing9;

import lorviDex.qumixer.MixerChannel;
import lorviDex.hc.IndexedTextIds;

public final class AuxAddresses extends IndexedTextIds {

	public AuxAddresses(MixerChannel mixerchannel, int i) {
		super(mixerchannel, i);
	}

	@Override
	public final int getCountId() {
		// The count id sits above the label id by the source's input count.
		return 32768 + source.inputCount() + index;
	}

	@Override
	public final int getLabelId() {
		return 32768 + index;
	}
}
