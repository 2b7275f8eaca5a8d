package lorviDex.widget;

import lorviDex.screen.ScreenManager;

/**
 * Where the widgets of a screen open their dialogs, by kind of dialog. This build opens every
 * kind over the screen itself.
 */
public final class UiResources
{
	public final Dialogs dialogs;

	public UiResources(ScreenManager screen)
	{
		dialogs = new Dialogs(screen);
	}

	public static final class Dialogs
	{
		/** The layer picker dialogs open on. */
		public final ScreenManager picker;

		Dialogs(ScreenManager screen)
		{
			this.picker = screen;
		}
	}
}
