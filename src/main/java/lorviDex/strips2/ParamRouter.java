package lorviDex.strips2;

import lorviDex.channel6.DataSource;
import lorviDex.lines.LineListener;
import lorviDex.lines.LineParser;
import lorviDex.param.Parameter;
import lorviDex.send2.ChannelStrip;

/**
 * Applies parsed send values to the strip's parameters. See {@link #itemParsed(int, String)}.
 */
public final class ParamRouter extends ChannelStrip implements LineListener
{
	/*** Host data.*/
	private final DataSource<?> channel;

	/**
	 * @param data  channel strip data.
	 */
	public ParamRouter(DataSource<?> data)
	{
		this.channel = data;
	}

	@Override
	public final void itemParsed(int lineNum, String value)
	{
		// The loop exists only so item 3 can be re-handled as item 4; every other path returns.
		while (true)
		{
			final var plugin = this.channel.converters;
			Parameter<Float> param;

			switch (lineNum)
			{
			case 1:
				// A parameter the strip lacks is null, and its item is then ignored.
				if (this.on != null)
				{
					this.on.set(LineParser.toBoolean(value), null);
				}

				return;

			case 2:
				if (this.fader != null)
				{
					final var actual = LineParser.toFloat(value);
					param = this.fader;
					param.set(plugin.level.toNormalized(actual), null);
				}

				return;

			case 3:
				// Without a stereo switch, the value is the pan
				if (this.stereoOn == null)
				{
					// Without a stereo switch, item 3 carries the pan, so it is handled as item 4.
					lineNum++;
					continue;
				}

				this.stereoOn.set(
					LineParser.toBoolean(value), null);

				return;

			case 4:
				if (this.pan != null)
				{
					final var actual = Float.parseFloat(value);
					param = this.pan;
					param.set(plugin.pan.toNormalized(actual), null);
				}

				return;

			// Items 0 and anything past 4 are ignored.
			default:
				return;
			}
		}
	}
}
