package lorviDex.image;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: a picture of the app's image set, found by name and drawn in a tint colour where
 * tinted; no pictures ship with this build, so a tinted image draws its tint over its bounds and an
 * untinted one draws nothing.
 */
public class ImageWidget extends Element
{
	public boolean tinted;
	private float packedColor;
	private String image;

	public ImageWidget(ScreenManager context)
	{
		super(context);
	}

	public void setPackedColor(float packedColor)
	{
		this.packedColor = packedColor;
	}

	/** Sets the picture to show by name; null shows none. */
	public void setImage(String name)
	{
		this.image = name;
	}

	@Override
	public void draw(Settings ctx, float parentAlpha)
	{
		if (!visible || !tinted || image == null)
			return;
		ctx.pushAlpha(parentAlpha);
		ctx.setColor(packedColor);
		ctx.fillRect(x, y, width, height);
		ctx.popAlpha();
	}
}
