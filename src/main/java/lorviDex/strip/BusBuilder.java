/*
 * Builds a ChannelGroup for one routing, then initializes it. Two constructor flags decide what
 * build() adds: one boolean switch per DCA, and a source attribute over a constant 0. Each switch
 * is registered before it is collected.
 */
package lorviDex.strip;

import lorviDex.wrap.GroupMask;
import lorviDex.util.StringAttribute;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlBase;
import lorviDex.param.Parameter;
import lorviDex.routing14.ChannelRouting;
import lorviDex.observable.Observables;

import java.util.ArrayList;
import java.util.List;

public final class BusBuilder extends ControlBase<ChannelGroup, ChannelRouting> {
	private final boolean
	withSource, withDca;
	
	public BusBuilder(ChannelRouting routing, boolean withSource, boolean withDca) {
		super(routing); this.withSource = withSource; this.withDca = withDca;
	}
	
	public final ChannelGroup build() {
		ChannelGroup group = new ChannelGroup(device);
		
		if (withDca) {
			List<Parameter<Boolean>> list = new ArrayList<>();
			// A width of 8 gives eight switches, at the channel paths for indices 0 to 7, all
			// starting off.
			for (int dca = 0; dca < device.mixer.dca.width; dca++) {
				Parameter<Boolean> on = factory.create(routing.pathPrefix.getChannelPath( dca),false);
				registrar.register(on);
				list.add(on);
			}
			group.setDcaSwitches(list.toArray(new Parameter[0]));
			group.dca = new GroupMask(group.dcaSwitches, "dca");
		}
		
		if (withSource) {
			group.mute = new StringAttribute<>(Observables.constant(0));
		}
		
		group.initialize();
		
		return group;
	}
	
}
