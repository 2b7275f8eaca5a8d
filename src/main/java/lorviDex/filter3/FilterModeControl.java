/*
 * A value control whose drawing follows a mode parameter of the bound processor. bind takes the
 * mode parameter and its scale and registers a listener that calls refresh on every mode change,
 * then runs the base bind and refreshes once. dispose removes that listener. refresh picks a
 * drawing by mode: 0 uses the base rendering, 1 renders the fallback value, and any other mode
 * goes to renderMode.
 */
package lorviDex.filter3;

import lorviDex.curve.ValueControl;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.processor.ProcessorNode;
import lorviDex.routing.RoutingSpec;
import lorviDex.convert.Context;
import lorviDex.screen.ScreenManager;

public final class FilterModeControl extends ValueControl
{
	private Parameter<Integer> modeParam;
	private Context modeScale;
	private final ModeListener modeListener = new ModeListener();

	public FilterModeControl(ScreenManager c, boolean sym)
	{
		super(c, sym);
	}

	@Override
	public void bind(ProcessorNode r, RoutingSpec cm)
	{
		modeParam = r.getModeParam();
		modeScale = modeParam.getContext();
		modeParam.addListener(modeListener);
		super.bind(r, cm);
		refresh();
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// If bind never ran, modeParam is still null and there is no listener to remove.
		if (modeParam == null) return;

		modeParam.removeListener(modeListener);
	}

	@Override
	public void refresh()
	{
		if (bound == null) return;

		// The value goes through the scale's fromValue and then toValue, and the result is
		// truncated to an int before the mode is chosen.
		int nMode = (int) modeScale.toValue(modeScale.fromValue(modeParam.getValue().intValue()));
		if (nMode == 0)
		{
			super.refresh();
		}
		else if (nMode == 1)
		{
			renderValue(bound, fallbackValue);
		}
		else
		{
			renderMode(bound, nMode, 0f);
		}
	}

	final class ModeListener implements ParameterListener<Integer>
	{
		private ModeListener() {}

		@Override
		public void dataChanged(Integer test, Object src)
		{
			refresh();
		}
	}
}
