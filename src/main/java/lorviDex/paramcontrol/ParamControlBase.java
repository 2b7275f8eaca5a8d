package lorviDex.paramcontrol;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import lorviDex.bus.Bus;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.scale.Mixer;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * A stepped meter: one mark per value of its scale, stacked from the top, and every mark the shown
 * value has reached is lit. It shows a meter reading (its dB value, read on every frame) or a bound
 * parameter; subclasses say how the parameter's value gives the shown value
 * ({@link #refreshRange()}).
 */
public abstract class ParamControlBase extends BaseWidget implements ParameterListener<Object>
{
	protected final Mixer scale;
	protected Parameter parameter;
	protected Bus meter;
	/** The element of an array value that is shown. */
	protected int selectedIndex;
	protected float displayValue;

	public ParamControlBase(ScreenManager c, Mixer scale)
	{
		super(c);
		this.scale = scale;
	}

	/** Binds the meter to a parameter; null unbinds it. */
	public void setSource(Parameter source)
	{
		if (parameter != null)
			parameter.removeListener(this);
		parameter = source;
		meter = null;
		if (source != null)
		{
			source.addListener(this);
			refreshRange();
		}
	}

	/** Shows a meter reading instead of a parameter; null shows nothing. */
	public void setSource(Bus source)
	{
		setSource((Parameter) null);
		meter = source;
	}

	public void setIndex(int index)
	{
		selectedIndex = index;
		refreshRange();
	}

	/** Reads the shown value from the bound parameter. */
	public abstract void refreshRange();

	@Override
	public void dataChanged(Object value, Object source)
	{
		refreshRange();
	}

	/**
	 * A mark is lit when the shown value lies beyond it, seen from the scale's first value: for
	 * the falling scale -20, -102, -205 a value of -150 lights the first two.
	 */
	protected final boolean isLit(float[] marks, int i)
	{
		boolean falling = marks.length > 1 && marks[marks.length - 1] < marks[0];
		return falling ? displayValue <= marks[i] : displayValue >= marks[i];
	}

	@Override
	public void draw(Settings ctx, float parentAlpha)
	{
		if (!isVisible())
			return;
		ctx.setColor(Color.DARK_GRAY);
		ctx.fillRect(x, y, width, height);
		Bus m = meter;
		if (m != null)
			displayValue = m.getDb();
		float[] marks = scale.values();
		if (marks == null || marks.length == 0)
			return;
		String[] labels = labelled() ? scale.labels() : null;
		float step = height / marks.length;
		float barWidth = labels != null ? width * 0.5f : width;
		for (int i = 0; i < marks.length; i++)
		{
			float top = y + step * i;
			ctx.setColor((parameter != null || m != null) && isLit(marks, i) ? Color.ORANGE : Color.GRAY);
			ctx.fillRect(x + 1, top + 1, barWidth - 2, step - 2);
			if (labels != null)
			{
				ctx.setColor(Color.WHITE);
				String text = i < labels.length && labels[i] != null ? labels[i] : String.valueOf(marks[i]);
				ctx.drawText(text, x + barWidth, top, width - barWidth, step * 0.8f, Align.left, false);
			}
		}
	}

	/** Whether the labels of the scale are drawn beside the marks. */
	protected boolean labelled()
	{
		return false;
	}

	@Override
	public void dispose()
	{
		setSource((Bus) null);
		super.dispose();
	}
}
