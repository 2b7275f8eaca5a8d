package lorviDex.panel;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * Base for panels that paint a value of type T.
 */
public abstract class BasePanel<T> extends BaseWidget implements Drawable<T> {

	public BasePanel(ScreenManager screen) {
		super(screen);

	}

	/**
	 * Ignores the argument, so setEnabled has no effect unless a subclass overrides it.
	 */
	@Override
	public void setEnabled(boolean set) {
	}

}
