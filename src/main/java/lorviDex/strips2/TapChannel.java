package lorviDex.strips2;

import lorviDex.channel12.AbstractChannel;
import lorviDex.choice.ChoiceParam;
import lorviDex.lines.LineParser;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendPosition;
import lorviDex.send2.ChannelStrip;
import lorviDex.convert.Context;

/**
 * Builds a send strip with its mix sends.
 */
public final class TapChannel extends ChannelStripBuilder<AbstractChannel<?>>
{
	/*** The channel's address prefix.*/
	private final String prefix;
	/*** Appended to the prefix for the strip's own parameters.*/
	private final String idSuffix;

	// Tap positions including the group tap
	private static final Context tapConverter = new ChoiceParam("Tap", new SendPosition[] {SendPosition.fromIndex(0, 0),
		SendPosition.fromIndex(2, 1), SendPosition.fromIndex(3, 2),
		SendPosition.fromIndex(4, 3), SendPosition.fromIndex(5, 4),
		SendPosition.fromIndex(6, 5)});

	// Tap positions without the group tap
	private static final Context shortTapConverter = new ChoiceParam("Tap", new SendPosition[] {SendPosition.fromIndex(0, 0),
		SendPosition.fromIndex(2, 1), SendPosition.fromIndex(3, 2),
		SendPosition.fromIndex(4, 3), SendPosition.fromIndex(5, 4)});

	/**
	 * @param channel   the channel.
	 * @param idSuffix  appended to the channel's prefix.
	 */
	public TapChannel(AbstractChannel<?> channel, String idSuffix)
	{
		super(channel);
		this.prefix = channel.outputName;
		this.idSuffix = idSuffix;
	}

	@Override
	public final ChannelStrip create()
	{
		final var strip = new ParamRouter(this.data);
		final ChannelStrip processor = strip;
		final var rooter = this;
		final var channel = this.channel;

		// Send fader
		final var fader = rooter.parameters.create(rooter.prefix +
			rooter.idSuffix + "/fader", 0F, rooter.converters.level);

		processor.selectSends(fader);
		rooter.automation.registerSynced(fader, true);

		// Send button
		final var on = rooter.parameters.create(rooter.prefix +
			rooter.idSuffix + "/on", true);

		processor.setOn(on);
		rooter.automation.registerSynced(on, true);

		// Panpot
		if (rooter.withMono)
		{
			final var pan = rooter.parameters.create(rooter.prefix +
				rooter.idSuffix + "/pan", 0.5F, rooter.converters.pan);

			processor.setPan(pan);
			rooter.automation.registerSynced(pan, true);
		}

		// Link parameter
		if (rooter.useSends)
		{
			final var lr = rooter.parameters.create(rooter.prefix +
				rooter.idSuffix + "/lr", true);

			processor.setStereoOn(lr);
			rooter.automation.registerSynced(lr, true);
		}

		// Sync parameter
		final var link = new LineParser(this.prefix +
			this.idSuffix, strip);
		this.automation.register(link);

		// Mix sends
		if (!channel.target.containsId(4))
		{
			strip.sends = new SendItem[0];

			return strip;
		}

		// Ten sends named "/mix/" plus the padded number 1 to 10. Sends 1 to 6 use consecutive
		// stereo buses from the first mix bus; sends 7 to 10 use mono buses.
		final var phantoms = new TapBand[10];
		final var route = this.prefix + "/mix/";
		var started = this.data.mixer.mix.start; // Start index

		// Paired sends: the second of a pair shares the first one's pan
		for (var i = 0; i < 6; i++)
		{
			final var name = i + 1;

			final var subroute = route +
					lorviDex.format.Format.format(name);

			// Even i opens a pair and owns a pan. Odd i reuses phantoms[i - 1]'s pan, so the first
			// of each pair must be built first.
			if ((i & 1) == 0)
			{
				// First of a pair
				phantoms[i] = new TapBand(subroute, channel,
						started + i, true, TapChannel::getTapConverter);
			}
			else
			{
				// Second of a pair
				phantoms[i] = new TapBand(subroute, channel,
						started + i, TapChannel::getTapConverter, phantoms[i - 1]);
			}
		}

		// Sends without pan
		started = this.data.mixer.fxSend.start; // Start index

		for (var i = 6; i < phantoms.length; i++)
		{
			final var name = i + 1;

			final var subroute = route +
					lorviDex.format.Format.format(name);

			// Mono sends have no pan and use the short tap list. Send 7 gets the first FX send
			// and send 10 gets that index plus 3.
			phantoms[i] = new TapBand(subroute, channel,
					started++, false, TapChannel::getShortTapConverter);
		}

		strip.sends = phantoms;

		return strip;
	}

	/**
	 * @return the tapConverter.
	 */
	static Context getTapConverter()
	{
		return tapConverter;
	}

	/**
	 * @return the shortTapConverter.
	 */
	static Context getShortTapConverter()
	{
		return shortTapConverter;
	}
}
