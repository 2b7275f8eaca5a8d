package lorviDex.graph;

import lorviDex.ajf.ColorUtils;
import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.scale.Scale;
import lorviDex.screen.ScreenManager;

/**
 * Draws a curve that maps input values onto curve values piece by piece, as a line: input along
 * the width, curve value up the height. The curve value, as a part of the whole curve range, is
 * shifted by {@link #curveOffset} and then scaled by {@link #curveScale} before it is drawn.
 */
public class CurveGraph extends Element
{
	protected float curveOffset;
	protected float curveScale = 1.0f;
	protected Axes axes;
	private float color = ColorUtils.parse("0,0,0");
	private float lineWidth = 1.0f;

	public CurveGraph(ScreenManager context)
	{
		super(context);
	}

	public void setColor(String color)
	{
		this.color = ColorUtils.parse(color);
	}

	public void setLineWidth(float lineWidth)
	{
		this.lineWidth = lineWidth;
	}

	@Override
	public void draw(Settings ctx, float parentAlpha)
	{
		Axes a = axes;
		if (!visible || a == null || a.inputs.length == 0 || width <= 0.0f || height <= 0.0f)
			return;
		ctx.pushAlpha(parentAlpha);
		ctx.setColor(color);
		float px = 0.0f, py = 0.0f;
		for (int i = 0; i <= a.inputs.length; i++)
		{
			// The start of every segment, then the end of the last one.
			float in = i < a.inputs.length ? a.inputs[i].min : a.inputs[i - 1].max;
			float sx = x + width * a.inputPart(in);
			float sy = y + height * (1.0f - (a.curvePart(a.map(in)) + curveOffset) * curveScale);
			if (i > 0)
				ctx.drawLine(px, py, sx, sy, lineWidth);
			px = sx;
			py = sy;
		}
		ctx.popAlpha();
	}

	/**
	 * Input ranges and the curve ranges they map onto, paired by index: a value in input range i
	 * maps linearly onto curve range i.
	 */
	public static final class Axes
	{
		public final Scale.Range[] inputs;
		public final Scale.Range[] curve;

		public Axes(Scale.Range[] inputs, Scale.Range[] curve)
		{
			if (inputs.length != curve.length)
				throw new IllegalArgumentException("Axes need one curve range per input range");
			this.inputs = inputs;
			this.curve = curve;
		}

		/** The curve value of an input; inputs outside all ranges take the nearest end. */
		public float map(float input)
		{
			int last = inputs.length - 1;
			if (input <= inputs[0].min)
				return curve[0].min;
			for (int i = 0; i <= last; i++)
			{
				Scale.Range r = inputs[i];
				if (input <= r.max)
					return curve[i].denormalize(r.normalize(input));
			}
			return curve[last].max;
		}

		/** The position of an input within all input ranges, 0 to 1. */
		public float inputPart(float input)
		{
			return new Scale.Range(inputs[0].min, inputs[inputs.length - 1].max).normalize(input);
		}

		/** The position of a curve value within all curve ranges, 0 to 1. */
		public float curvePart(float value)
		{
			return new Scale.Range(curve[0].min, curve[curve.length - 1].max).normalize(value);
		}
	}
}
