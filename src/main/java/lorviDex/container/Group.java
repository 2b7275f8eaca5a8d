package lorviDex.container;

import lorviDex.layout.LayoutNode;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * A group of elements placed over its bounds by the layout its owner gives it.
 */
public class Group extends BaseWidget
{
	/** The layout of the children; null leaves them where they are. */
	public LayoutNode layout;

	public Group(ScreenManager context)
	{
		super(context);
	}

	@Override
	public LayoutNode buildLayout()
	{
		return layout;
	}
}
