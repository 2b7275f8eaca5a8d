package lorviDex.base;

import lorviDex.screen.ScreenManager;

/**
 * The widget tree of a screen as the dialogs opened from it see it: its root, with the layer they
 * open on. This build has one layer per screen, the screen itself.
 */
public final class WidgetHost
{
	public final Root root;

	public WidgetHost(ScreenManager screen)
	{
		root = new Root(screen);
	}

	public static final class Root
	{
		/** Where dialogs open. */
		public final ScreenManager layer;

		Root(ScreenManager layer)
		{
			this.layer = layer;
		}
	}
}
