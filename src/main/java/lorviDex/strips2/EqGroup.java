package lorviDex.strips2;

import lorviDex.band.BandGroup;
import lorviDex.channel12.AbstractChannel;

/**
 * The equaliser's band group.
 */
public final class EqGroup extends BandGroup
{
	/*** A change listener for the control.*/
	private final EqModeControl listener;

	/**
	 * Creates the band group.
	 *
	 * @param channel the channel strip
	 * @param bandCount  band count
	 * @param control the control
	 */
	public EqGroup(AbstractChannel<?> channel, int bandCount, EqModeControl control)
	{
		super(channel);

		// The master switch
		final var onParam = channel.data.parameters.create(channel.outputName +
				"/eq/on", false);

		setOn(onParam);
		channel.automation.register(onParam);

		// The bands
		final EqBand[] bands = new EqBand[bandCount];

		for (var i = 0; i < bands.length; i++)
		{
			final var num = i + 1;
			// Bands are numbered from 1, so array slot 0 holds band 1.
			bands[i] = new EqBand(channel.outputName + "/eq/",
					channel, num, this);
		}

		setBands(bands);
		this.listener = control;
	}

	/**
	 * Only taps 1 and 5 are accepted; any other tap id returns false.
	 */
	@Override
	public final boolean supportsTap(int tapId)
	{
		switch (tapId)
		{
		case 1:
		case 5: // Group
			return true;
		}

		return false;
	}

	@Override
	public final void onTapChanged(int tapId)
	{
		// Tap 5 switches the mode control to 1 and any other tap switches it to 0.
		this.listener.applyTapState(tapId);
	}
}
