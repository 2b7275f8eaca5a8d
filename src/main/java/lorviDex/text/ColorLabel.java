package lorviDex.text;

import lorviDex.ajf.ColorUtils;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.xx.LabelWidget;

/**
 * A label on a filled background, both colours given as colour strings of the theme.
 */
public class ColorLabel extends LabelWidget
{
	private float background;
	private boolean filled;

	public ColorLabel(ScreenManager context)
	{
		super(context, "");
	}

	/** The fill behind the text, then the colour of the text. */
	public void setColors(String background, String text)
	{
		this.background = ColorUtils.parse(background);
		this.filled = true;
		setColor(text);
	}

	@Override
	public void draw(Settings ctx, float parentAlpha)
	{
		if (filled && visible)
		{
			ctx.pushAlpha(parentAlpha);
			ctx.setColor(background);
			ctx.fillRect(x, y, width, height);
			ctx.popAlpha();
		}
		super.draw(ctx, parentAlpha);
	}
}
