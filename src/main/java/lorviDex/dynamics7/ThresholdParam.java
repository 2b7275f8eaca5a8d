/*
 * A parameter control built on an anonymous Mixer that has a fixed list of seven values and null
 * labels and ranges. refreshRange does nothing while no parameter is bound. Otherwise it reads the
 * parameter's value as a float array and derives displayValue from the element at selectedIndex.
 */
package lorviDex.dynamics7;

import lorviDex.param.Parameter;
import lorviDex.paramcontrol.ParamControlBase;
import lorviDex.scale.Mixer;
import lorviDex.scale.Scale;
import lorviDex.screen.ScreenManager;

public final class ThresholdParam extends ParamControlBase
{
	public ThresholdParam(ScreenManager c)
	{
		super(c, new Mixer()
		{
			@Override
			public float[] values()
			{return new float[]{-20.0f, -102f, -205f, -410f, -615f, -1024f, -1635f};}

			@Override
			public String[] labels() {return null;}

			@Override
			public Scale.Range inputRange() {return null;}

			@Override
			public Scale.Range outputRange() {return null;}

			@Override
			public Scale.Range displayRange() {return null;}
		});
	}

	@Override
	public void refreshRange()
	{
		Parameter pm = parameter;
		if (pm == null)
		{
			return;
		}

		final float[] bx = (float[]) pm.getValue();
		// For example, an element of 0.5 gives a displayValue of -1024.
		displayValue = -2048.0f * bx[selectedIndex];
	}
}
