package lorviDex.control;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A panel of two layers over its whole bounds: background elements drawn first and content
 * elements over them. A content element may take only a horizontal stretch of the panel.
 */
public class LayeredPanel extends BaseWidget
{
	private int backgroundCount;
	/** Left edge and width of content elements that take a stretch, as fractions of the width. */
	private final Map<Element, float[]> stretches = new IdentityHashMap<>();

	public LayeredPanel(ScreenManager context)
	{
		super(context);
	}

	public <T extends Element> T addBackground(T element)
	{
		addChild(element);
		children.remove(element);
		children.add(backgroundCount++, element);
		return element;
	}

	public <T extends Element> T addContent(T element)
	{
		return addChild(element);
	}

	public <T extends Element> T addContent(T element, float left, float width)
	{
		stretches.put(element, new float[]{left, width});
		return addChild(element);
	}

	@Override
	public boolean removeChild(Element child)
	{
		int index = children.indexOf(child);
		boolean removed = super.removeChild(child);
		if (removed && index >= 0 && index < backgroundCount)
			backgroundCount--;
		stretches.remove(child);
		return removed;
	}

	@Override
	public void layoutChildren()
	{
		for (Element child : children)
		{
			float[] s = stretches.get(child);
			if (s == null)
				child.setBounds(x, y, width, height);
			else
				child.setBounds(x + s[0] * width, y, s[1] * width, height);
		}
	}
}
