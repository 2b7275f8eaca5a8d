/*
 * Builder used for the master channel. It keeps ChannelBase's bindings but assembles its own strip
 * in a fixed order: descriptor, new strip, label, info, controls, routing, selector, then
 * complete().
 */
package lorviDex.channel7;

import lorviDex.channels3.Channel;
import lorviDex.strips.ChannelStrip;

public final class FullChannel extends ChannelBase {
	public FullChannel(ChannelFactory factory, Channel channel, ChannelRouting routing) {
		super(factory, channel, routing);
	}

	@Override
	public final ChannelStrip buildStrip() {
		inputSource = addressMap.descriptor(channel, index, subIndex);
		strip = newStrip();

		// Fill in the strip details
		strip.setLabel(createLabel());
		strip.target = createInfo();
		strip.setControls(createControls());
		strip.setRouting(routeBuilder().build());
		strip.collector = createSelector();
		// complete() runs only after every part of the strip has been assigned, and the filled
		// strip is then returned.
		complete();
		return strip;
	}

	@Override
	public final ChannelStrip newStrip() {
		// This strip is always created as ChannelStrip.Mono with the flag false.
		return new ChannelStrip.Mono(false);
	}
}
