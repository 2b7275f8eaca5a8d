package lorviDex.meter;

import lorviDex.channel6.DataSource;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the input level meter of the R-Comp compressor view; the data source of this build
 * holds no R-Comp reading, so the meter stays empty.
 */
public class InputMeter extends MeterWidget
{
	protected final DataSource<?> source;

	public InputMeter(ScreenManager context, DataSource<?> source)
	{
		super(context);
		this.source = source;
	}
}
