/*
 * A meter that shows the complement of a bus level. gainParam must be assigned before the first
 * render.
 */
package lorviDex.dynamics7;

import lorviDex.bus.Bus;
import lorviDex.render.Settings;
import lorviDex.meter.MeterWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

public final class SidechainGain extends MeterWidget
{
	public Bus gainParam;

	public SidechainGain(ScreenManager c)
	{
		super(c);
		setPadding(Dimens.margin);
	}

	@Override
	public void render(Settings f, float r)
	{
		// The level is recomputed on every render, for example a bus level of 0.25 shows 0.75.
		setLevel(1.0f - gainParam.level);
		super.render(f, r);
	}
}
