package lorviDex.strips2;

import lorviDex.channel12.AbstractChannel;
import lorviDex.conversion.Convertible;
import lorviDex.channel6.DataSource;
import lorviDex.lines.LineListener;
import lorviDex.lines.LineParser;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.send2.SendItem;

/**
 * One data source send.
 */
public final class TapBand extends SendItem implements LineListener
{
	/*** Host data.*/
	private final DataSource<?> channel;
	/*** Set when the send has its own pan.*/
	private boolean grouped;

	/**
	 * @param processor   owner.
	 * @param componentId       component identifier.
	 * @param busId           bus index.
	 * @param slaved        the send whose pan is shared.
	 * @param converter     tap converter.
	 */
	public TapBand(String componentId, AbstractChannel processor,
		int busId, Convertible converter, TapBand slaved)
	{
		// Built without its own pan, then adopts the partner's pan parameter so both sends move
		// together. grouped stays false, so getPanLink reports a constant false.
		this(componentId, processor, busId, false, converter);
		setPan(slaved.panAutomation);
		this.grouped = false;
	}

	/**
	 * @param processor   owner.
	 * @param componentId       component identifier.
	 * @param busId           bus index.
	 * @param pan           the panpot flag.
	 * @param converter     tap converter.
	 */
	public TapBand(String componentId, AbstractChannel<?> processor,
		int busId, boolean pan, Convertible converter)
	{
		super(busId);

		// Parses the send's values
		final LineParser l = new LineParser(componentId, this);

		// Check if the source is linked
		final var source = processor.stereoLink;

		this.channel = processor.data;
		final var automation = processor.automation;

		// The level
		final var level = processor.data.parameters.create(componentId + "/level",
			0F, processor.converters.level);

		this.setLevel(level);
		// The stereo link flag is passed to every synced registration. The parser is registered
		// only when that flag is set.
		automation.registerSynced(level, source);

		// The grouped switch
		final var on = processor.data.parameters.create(componentId + "/grpon", false);
		this.setOn(on);
		automation.registerSynced(on, source);

		// The tap
		final var tap = processor.data.parameters.create(componentId + "/tap", 0, converter);

		this.setTap(tap);
		automation.registerSynced(tap, source);

		// The panpot
		if (pan)
		{
			// Only a send with its own pan reports a channel link in getPanLink.
			this.grouped = true;
			final var panParam = processor.data.parameters.create(componentId +
				"/pan", 0.5F, processor.converters.pan);

			this.setPan(panParam);
			automation.registerSynced(panParam, source);
		}

		// Synchronise states
		if (source)
		{
			automation.register(l);
		}
	}

	// Whether the send taps from its group
	@Override
	public final boolean isGrouped()
	{
		// Tap 5 is the group tap, the value "GRP" parses to.
		return this.tapAutomation.get() == 5;
	}

	@Override
	public final Parameter<Boolean> getOn()
	{
		// Only a group-tapped send exposes its on switch
		return this.isGrouped() ? super.getOn() : null;
	}

	// Determines if the channel should be processed
	@Override
	public final boolean isOn()
	{
		// Off only when group-tapped and switched off
		return !isGrouped() || this.getOn().get();
	}

	/**
	 * Called when a value is parsed for the send.&nbsp;It translates the
	 * "tap" values as follows:
	 * <ul>
	 * <li>"IN/LC" -> 0</li>
	 * <li>"PREEQ" -> 1</li>
	 * <li>"POSTEQ" -> 2</li>
	 * <li>"PRE" -> 3</li>
	 * <li>"POST" -> 4</li>
	 * <li>"GRP" -> 5</li>
	 * </ul>
	 * Any other text gives 0.
	 *
	 * @param lineNum the line number.
	 * @param value the new text.
	 */
	@Override
	public final void itemParsed(int lineNum, String value)
	{
		final var matrix = this.channel.converters;
		Parameter<Float> floatParam;

		// Item 1 is the level, 2 the on switch, 3 the tap, and 4 the pan; other items are ignored.
		switch (lineNum)
		{
		case 1: // level
			floatParam = this.levelAutomation;
			final var dec = LineParser.toFloat(value);
			floatParam.set(matrix.level.toNormalized(dec), null);

			break;

		case 2: // on
			super.getOn().set(LineParser.toBoolean(value), null);

			break;

		case 3: // tap
			int code;

			switch (value)
			{
			case "IN/LC":
				code = 0;
				break;

			case "PREEQ":
				code = 1;
				break;

			case "POSTEQ":
				code = 2;
				break;

			case "PRE":
				code = 3;
				break;

			case "POST":
				code = 4;
				break;

			case "GRP":
				code = 5;
				break;

			default:
				code = 0;
			}

			this.tapAutomation.set(code, null);

			break;

		case 4: // panpot
			final var actual = Float.parseFloat(value);
			floatParam = this.panAutomation;
			floatParam.set(matrix.pan.toNormalized(actual), null);
		}
	}

	/**
	 * Returns an automatable panpot group.
	 *
	 * @return a an automatable panpot group.
	 */
	@Override
	public final Parameter<Boolean> getFallbackOn()
	{
		// Returns the link switch of the channel whose index equals this send's bus index, or null
		// when that channel has no link.
		if (this.grouped)
		{
			// The link switch of the channel at the bus index
			final var primary = this.channel.channels
					[this.busIndex];
			return (primary.link == null) ? null : primary.link.active;
		}

		return Observables.constant(Boolean.FALSE);
	}
}
