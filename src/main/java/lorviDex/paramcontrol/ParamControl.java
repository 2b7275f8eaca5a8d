package lorviDex.paramcontrol;

import lorviDex.param.Parameter;
import lorviDex.scale.Mixer;
import lorviDex.screen.ScreenManager;

/**
 * A stepped meter that shows its parameter's value as it is: a number, or the selected element of
 * a float array. With labels on, the scale's labels (or its values) are drawn beside the marks.
 */
public class ParamControl extends ParamControlBase
{
	private final boolean labels;

	public ParamControl(ScreenManager c, Mixer scale)
	{
		this(c, scale, false);
	}

	public ParamControl(ScreenManager c, Mixer scale, boolean labels)
	{
		super(c, scale);
		this.labels = labels;
	}

	@Override
	public void refreshRange()
	{
		Parameter pm = parameter;
		if (pm == null)
			return;
		Object v = pm.getValue();
		if (v instanceof float[])
		{
			float[] values = (float[]) v;
			if (selectedIndex < values.length)
				displayValue = values[selectedIndex];
		}
		else if (v instanceof Number)
		{
			displayValue = ((Number) v).floatValue();
		}
	}

	@Override
	protected boolean labelled()
	{
		return labels;
	}
}
