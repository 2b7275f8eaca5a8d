package lorviDex.curvedknob;

import lorviDex.knob.ValueKnob;
import lorviDex.screen.ScreenManager;

/**
 * A knob for a value in steps, such as a time from a list; the steps come from its parameter's
 * value context, and a scale of tick marks may be drawn around it.
 */
public class StepKnob extends ValueKnob
{
	public StepKnob(ScreenManager context)
	{
		super(context);
	}
}
