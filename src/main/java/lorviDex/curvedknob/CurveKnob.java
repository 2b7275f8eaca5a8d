package lorviDex.curvedknob;

import lorviDex.knob.ValueKnob;
import lorviDex.screen.ScreenManager;

/**
 * A knob for a value on a curve, such as a dB or ratio scale; the curve comes from its parameter's
 * value context, and a scale of tick marks may be drawn around it.
 */
public class CurveKnob extends ValueKnob
{
	public CurveKnob(ScreenManager context)
	{
		super(context);
	}
}
