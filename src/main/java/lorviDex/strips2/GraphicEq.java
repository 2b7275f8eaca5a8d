package lorviDex.strips2;

import java.util.ArrayList;
import java.util.List;

import lorviDex.band.StepBase;
import lorviDex.channel12.AbstractChannel;
import lorviDex.lines.LineListener;
import lorviDex.lines.LineParser;
import lorviDex.convert.Context;

/**
 * The graphic equaliser with one gain parameter per band.
 */
public final class GraphicEq extends StepBase implements LineListener
{
	/*** Band parameter names.*/
	public static final String[] bandLabels =
	{
		"20", "25", "31.5", "40", "50", "63", "80", "100",
		"125", "160", "200", "250", "315", "400", "500", "630",
		"800", "1k", "1k25", "1k6", "2k", "2k5", "3k15", "4k",
		"5k", "6k3", "8k", "10k", "12k5", "16k", "20k"
	};

	/*** Band gain converter.*/
	private final Context converter;
	/*** The mode control.*/
	private final EqModeControl mode;

	/**
	 * Creates the graphic equaliser.
	 *
	 * @param channel the channel strip
	 * @param  mode  the control
	 */
	GraphicEq(AbstractChannel<?> channel, EqModeControl mode)
	{
		super(DEFAULT);
		this.mode = mode;

		// The master switch
		setOn(mode.group.getOn());

		final var automation = channel.automation;
		this.converter = channel.data.converters.geqGain;

		// The bands
		final List bands = new ArrayList<>();

		// Each band takes its name from bandLabels, so the band count must not exceed the 31
		// labels.
		for (var i = 0; i < this.getBands().length; i++)
		{
			final var param = channel.data.parameters.create(channel.outputName +
				"/geq/" + bandLabels[i], 0.5F, channel.converters.geqGain);

			bands.add(param);
			automation.registerSynced(param, true);
		}

		setBands(bands);
		automation.register(new LineParser(channel.outputName + "/geq", this));
	}

	@Override
	public final void itemParsed(int lineNum, String value)
	{
		// Item n sets band n-1 from a plain gain converted to the normalised range. For example,
		// item 3 sets the "31.5" band. Text that is not a number throws NumberFormatException.
		if (lineNum > 0) // Skip the first item
		{
			final var index = lineNum - 1;
			final var actual = Float.parseFloat(value);

			this.getGains().get(index).set(
				this.converter.fromValue(actual), null);
		}
	}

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
		this.mode.applyTapState(tapId);
	}
}
