package lorviDex.meter;

import lorviDex.channel6.DataSource;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the output level meter of the R-Comp compressor view; the data source of this build
 * holds no R-Comp reading, so the meter stays empty.
 */
public class OutputMeter extends MeterWidget
{
	protected final DataSource<?> source;

	public OutputMeter(ScreenManager context, DataSource<?> source)
	{
		super(context);
		this.source = source;
	}
}
