/*
 * Builds a gate for one routing from six parameters under the channel's /gate path, plus a
 * sidechain. Each parameter is created with a default, registered, then attached to the Gate. The
 * help entry exists only when the route table supports feature 11. The sidechain comes from a
 * SidechainBuilder given a KeyPathProvider, which supplies its two parameter paths.
 */
package lorviDex.strip;

import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.Gate;
import lorviDex.help.HelpInfo;
import lorviDex.param.Parameter;
import lorviDex.protocol.ChannelPaths;
import lorviDex.routing14.ChannelRouting;

public final class GateModuleBuilder extends ControlBase<Gate, ChannelRouting> {
	public GateModuleBuilder(ChannelRouting routing) {
		super(routing);
	}
	
	public final Gate build() {
		Gate gate = new Gate();
		
		if (routing.routeTable.supports(routing.channel, 11)) gate.help = new HelpInfo();
		
		Parameter<Boolean> on =
				factory.create(routing.pathPrefix.getBasePath() + "/gate/on",false);
		registrar.register(on);
		gate.setEnabled(on);
		
		Parameter<Float> threshold =
				factory.create(routing.pathPrefix.getBasePath() + "/gate/threshold",0x1p-1f,settings.threshold);
		registrar.register(threshold);
		gate.setThreshold(threshold);
		
		Parameter<Float> range =
				factory.create(routing.pathPrefix.getBasePath() + "/gate/range",0x1p-1f,settings.range);
		registrar.register(range);
		gate.setRange(range);
		
		Parameter<Float> attack =
				factory.create(routing.pathPrefix.getBasePath() + "/gate/attack",0x1p-1f,settings.attack);
		registrar.register(attack);
		gate.setAttack(attack);
		
		Parameter<Float> release =
				factory.create(routing.pathPrefix.getBasePath() + "/gate/release",0x1p-1f,settings.release);
		registrar.register(release);
		gate.setRelease(release);
		
		Parameter<Boolean> expander =
				factory.create(routing.pathPrefix.getBasePath() + "/gate/expander",false);
		registrar.register(expander);
		gate.addParam("expander", expander);
		
		SidechainBuilder builder = new SidechainBuilder
				(routing, new KeyPathProvider(routing.pathPrefix));
		builder.sidechainEnabled = true;
		gate.setSidechain(builder.build());
		
		return gate;
		
	}
	
	/**
	 * Gives the sidechain its key filter path under /gate. Its key source path is /gatekeysrc
	 * directly under the base path, with no /gate segment.
	 */
	static final class KeyPathProvider implements SidechainBuilder.ParamKeys {
		private final ChannelPaths paths;
		private KeyPathProvider(ChannelPaths paths) { this.paths = paths; }
		@Override
		public final String freqName() { return paths.getBasePath() + "/gate/keyfilter"; }
		@Override
		public final String gainName() { return paths.getBasePath() + "/gatekeysrc"; }
	}
}
