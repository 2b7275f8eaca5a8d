/*
 * Chooses the layout for an effect node: a MultiBandCompressor gets ChannelLayout, and every other
 * node gets DefaultLayout, including null, since instanceof is false for null.
 */
package lorviDex.mixer.ui;

import lorviDex.effects7.MultiBandCompressor;
import lorviDex.effects.EffectNode;
import lorviDex.layout.DefaultLayout;
import lorviDex.layout.Container;
import lorviDex.channel4.ChannelLayout;
import lorviDex.node.LayoutProvider;
import lorviDex.screen.ScreenManager;

public final class LayoutFactory implements LayoutProvider {

	@Override
	public final Container createLayout(EffectNode channel, ScreenManager context) {
		if(channel instanceof MultiBandCompressor) {
			return new ChannelLayout(context);
		}
        return new DefaultLayout(context);
	}
	
}
