package lorviDex.operand;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

/**
 * Parameter addressed relative to a channel block of the mixer.
 *
 */
public class Operand extends BaseParam
{
	/** Index within the channel block. */
	protected final int value;
	/** Channel block the parameter belongs to */
	protected final Channel spec;
	protected final MixerChannel host;
	protected int base = 0x1000;

	/**
	 * @param spec channel block the parameter belongs to
	 * @param value index within the channel block
	 */
	public Operand(final MixerChannel host, final Signal signal, final Channel spec,
			final int value)
	{
		super(signal);
		this.host = host;
		this.spec = spec;
		this.value = value;
	}

	/** @return parameter address */
	public final int address()
	{
		// Offset starts as the raw index. Id 6 blocks look it up in the host layout. The output
		// block is stereo, so it takes two slots per index after the parent width: width 16 and
		// value 3 give 22, so the address is 0x1016.
		int offset = value;
		if (spec.id == 6)
			offset = host.getLayout().offsetOf(spec, value);
		else if (spec == host.stMain)
			// output location handled explicitly (stereo)
			offset = spec.parent.width + (value << 1);

		return base + offset;
	}

	/** @return parameter address plus the size of its channel block */
	public int totalSize()
	{
		int size = 0;
		if (spec.id == 0 || spec.id == 1)
			size = host.busCount();
		else if (spec.id == 2 || spec.id == 3)
			size = host.outputCount();
		else if (spec.id == 4 || spec.id == 5)
		{
			size = host.sendCount();
			if (spec.stereo)
				size /= 2;
		} else if (spec.id == 8 || spec.id == -1)
			size = spec.width;
		else if (spec.id == 7)
		{
			size = host.groupCount();
			if (spec.stereo)
				size /= 2;
		}
		else if (spec.id == 6)
			size = host.channelCount();
		else throw new RuntimeException("Not implemented: " + spec);

		// The size is the block's entry count, with stereo sends and groups halved. Any unlisted
		// id throws rather than return a size.
		return address() + size;
	}
}
