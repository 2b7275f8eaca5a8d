/*
 * Builds a ChannelGroup with one mute-group assign switch for each channel of the source. A switch
 * is a registered parameter when the factory gives a path, or a constant otherwise. The switches
 * are stored, wrapped in a "mute" GroupMask, and the group is initialized last.
 */
package lorviDex.channel15;

import lorviDex.util.StringAttribute;
import lorviDex.wrap.GroupMask;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlBase;
import lorviDex.param.Parameter;
import lorviDex.tracks2.TrackPipeline;
import lorviDex.util.Pair;
import lorviDex.observable.Observables;

public final class MuteBuilder extends ControlBase<ChannelGroup, TrackPipeline> {
	public MuteBuilder(TrackPipeline ctx) {
		super(ctx);
	}

	public final ChannelGroup buildMute() {
		ChannelGroup group = new ChannelGroup(this.source);
		// The array length is set by source.channels, so index n is the mute group n that the path
		// is requested for.
		Parameter<Boolean>[] muteL = new Parameter[this.source.channels.length];
		for (int n = 0; n < muteL.length; n++) {
			Parameter<Boolean> parameter;
			Pair<String, Boolean> path = this.pipeline.factory.getMuteGroupAssignPath(n);
			// Without a path the switch is a fixed value.
			if (path.first == null) {
				// A constant switch keeps the factory's default value and is never registered.
				parameter = new StringAttribute<>(Observables.constant(path.second));
			} else {
				// The factory's second value serves as the parameter's default.
				parameter = this.parameters.create(path.first, path.second);
				this.registry.register(parameter);
			}
			muteL[n] = parameter;
		}
		group.setMuteSwitches(muteL);
		group.mute = new GroupMask(muteL, "mute");
		// Initialization runs only once both the switches and the mask are in place.
		group.initialize();
		return group;
	}
}
