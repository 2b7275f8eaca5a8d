package lorviDex.curvedef;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

/**
 * Scales drawn around knobs.
 */
public final class Curves
{
	private Curves()
	{
	}

	/**
	 * A ring of evenly spaced tick marks along a knob's sweep, inscribed in its bounds: the first
	 * at the start of the sweep, the last at its end.
	 */
	public static final class Curve extends Element
	{
		private final int marks;
		private final int thickness;
		private float startDeg = 135.0f, sweepDeg = 270.0f;

		public Curve(ScreenManager context, int marks, int thickness)
		{
			super(context);
			this.marks = marks;
			this.thickness = thickness;
		}

		/** The sweep of the knob the marks follow, in degrees clockwise on screen. */
		public void setSweep(float startDeg, float sweepDeg)
		{
			this.startDeg = startDeg;
			this.sweepDeg = sweepDeg;
		}

		@Override
		public void draw(Settings ctx, float parentAlpha)
		{
			if (!visible || marks <= 0 || width <= 0.0f)
				return;
			float r = Math.min(width, height) * 0.5f;
			float cx = x + width * 0.5f;
			float cy = y + height * 0.5f;
			float w = thickness * Dimens.unit;
			ctx.setColor(Colors.border);
			for (int i = 0; i < marks; i++)
			{
				float t = marks == 1 ? 0.0f : (float) i / (marks - 1);
				double a = Math.toRadians(startDeg + sweepDeg * t);
				float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
				ctx.drawLine(cx + cos * r * 0.88f, cy + sin * r * 0.88f, cx + cos * r, cy + sin * r, w);
			}
		}
	}
}
