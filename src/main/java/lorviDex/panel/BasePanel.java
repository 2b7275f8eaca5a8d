package lorviDex.panel;

import lorviDex.action.ResetHandler;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.Loadable;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * Base for panels that paint a value of type T.
 */
public abstract class BasePanel<T> extends BaseWidget implements Drawable<T>, Loadable {

	public BasePanel(ScreenManager screen) {
		super(screen);

	}

	/**
	 * Ignores the argument, so setEnabled has no effect unless a subclass overrides it.
	 */
	@Override
	public void setEnabled(boolean set) {
	}

	/**
	 * Told while the console's values for the panel are being loaded; a panel that shows this
	 * (for example by dimming) overrides it.
	 */
	@Override
	public void setLoading(boolean loading) {
	}

	/** Shows the value of the strip; the same as {@link #paint}. */
	public final void bind(T control, ChannelStrip strip, DataSource<?> data) {
		paint(control, strip, data);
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
