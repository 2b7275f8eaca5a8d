package lorviDex.panel;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;

/**
 * Paints a value of type {@code T} for a channel strip.
 */
public interface Painter<T> {

	/**
	 * Called with the control to draw, its owning strip and the strip's data source.
	 */
	public void paint(T control, ChannelStrip state, DataSource<?> data);
}
