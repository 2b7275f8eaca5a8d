package lorviDex.layout;

import lorviDex.element.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Places elements at fixed parts of its bounds: each one at a left, top, width and height given
 * as fractions of the bounds (0.5 is half).
 */
public class RelativeLayout implements LayoutNode
{
	private final List<Element> elements = new ArrayList<>();
	private final List<float[]> places = new ArrayList<>();
	private Element[] built = new Element[0];
	private float[][] builtPlaces = new float[0][];

	public RelativeLayout add(Element element, float left, float top, float width, float height)
	{
		elements.add(element);
		places.add(new float[]{left, top, width, height});
		return this;
	}

	/** Takes the elements added so far; later additions count from the next build on. */
	public RelativeLayout build()
	{
		built = elements.toArray(new Element[0]);
		builtPlaces = places.toArray(new float[0][]);
		return this;
	}

	@Override
	public void setBounds(float x, float y, float width, float height)
	{
		for (int i = 0; i < built.length; i++)
		{
			float[] p = builtPlaces[i];
			built[i].setBounds(x + p[0] * width, y + p[1] * height, p[2] * width, p[3] * height);
		}
	}

	@Override
	public float getPreferredWidth()
	{
		return 0.0f;
	}

	@Override
	public float getPreferredHeight()
	{
		return 0.0f;
	}
}
