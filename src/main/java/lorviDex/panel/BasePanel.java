package lorviDex.panel;

import lorviDex.action.ResetHandler;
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

	/** What the panel's reset does; null when the panel cannot be reset. */
	private ResetHandler resetHandler;

	public final void setResetHandler(ResetHandler resetHandler) {
		this.resetHandler = resetHandler;
	}

	public final ResetHandler getResetHandler() {
		return this.resetHandler;
	}

}
