/*
 * Builds a link switch for one routing: a LinkDevice whose active flag is a boolean at the base
 * path's /link, starting false. It is then registered through device.active.
 */
package lorviDex.strip;

import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.LinkDevice;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.routing14.ChannelRouting;

public final class LinkBuilder extends ControlBase<SwitchDevice, ChannelRouting> {
	public LinkBuilder(ChannelRouting routing) { super(routing); }
	
	public final SwitchDevice build() {
		SwitchDevice device = new LinkDevice(routing);
		
		device.setActive(factory.create(routing.pathPrefix.getBasePath() + "/link", false));
		registrar.register(device.active);
		
		return device;
		
	}
}
