package lorviDex.strips2;

import lorviDex.channel12.AbstractChannel;

/**
 * Automates an equaliser band.
 */
public final class EqBand extends lorviDex.channel19.EqBand
{
	/**
	 * Creates an equaliser band.
	 *
	 * @param id    parameter identifier sans band specifier.
	 * @param channel     channel strip processor.
	 * @param bandId        band index.
	 * @param group   the equaliser model.
	 */
	public EqBand(String id, AbstractChannel channel,
		int bandId, EqGroup group)
	{
		// The band number is passed as given; EqGroup numbers bands from 1.
		super(id, channel, bandId, group);
	}
}
