package lorviDex.linearknob;

import lorviDex.knob.ValueKnob;
import lorviDex.screen.ScreenManager;

/**
 * A knob whose drag moves the value evenly along its whole range, with no steps or curve.
 */
public class LinearKnob extends ValueKnob
{
	public LinearKnob(ScreenManager context)
	{
		super(context);
	}
}
