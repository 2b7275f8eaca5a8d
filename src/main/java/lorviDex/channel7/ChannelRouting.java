/*
 * Builds the routing index by pairing each numeric selector id with the channel groups it applies
 * to, then hands the whole list and the config to indexNodes. ChannelBase later asks this index
 * whether a selector is allowed for a channel.
 */
package lorviDex.channel7;

import lorviDex.channels3.Channel;
import lorviDex.dlive.ufx.DliveUfxConfig;
import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;

import java.util.ArrayList;

public final class ChannelRouting extends GateIndex {
	public ChannelRouting(DliveUfxConfig config) {
		// Select channels to bind to routing selectors
		ArrayList<Selector> targets = new ArrayList<>();
		// Selectors 10, 12, 3, 7, 11 and 4 each list only the mono inputs.
		targets.add(new Selector(10, new Channel[] {config.inputs}));
		targets.add(new Selector(12, new Channel[] {config.inputs}));
		// Selector 0 covers inputs, FX returns and groups. Selector 1 then adds stereo auxes,
		// stereo matrices, stereo FX sends and mains.
		targets.add(new Selector(0, new Channel[] {config.inputs, config.stereoInputs, config.fxReturns, config.stereoFxReturns, config.groups, config.stereoGroups}));
		targets.add(new Selector(1, new Channel[] {config.inputs, config.stereoInputs, config.fxReturns, config.stereoFxReturns, config.groups, config.stereoGroups, config.stereoAuxes, config.stereoMatrices, config.stereoFxSends, config.mains}));
		// Selectors 2 and 6 have identical lists, and selector 8 is the same list plus mono FX
		// returns.
		targets.add(new Selector(2, new Channel[] {config.inputs, config.groups, config.stereoGroups, config.auxes, config.stereoAuxes, config.fxSends, config.stereoFxSends, config.mains, config.matrices, config.stereoMatrices}));
		targets.add(new Selector(3, new Channel[] {config.inputs}));
		targets.add(new Selector(7, new Channel[] {config.inputs}));
		targets.add(new Selector(11, new Channel[] {config.inputs}));
		targets.add(new Selector(6, new Channel[] {config.inputs, config.groups, config.stereoGroups, config.auxes, config.stereoAuxes, config.fxSends, config.stereoFxSends, config.mains, config.matrices, config.stereoMatrices}));
		targets.add(new Selector(8, new Channel[] {config.inputs, config.fxReturns, config.groups, config.stereoGroups, config.auxes, config.stereoAuxes, config.fxSends, config.stereoFxSends, config.mains, config.matrices, config.stereoMatrices}));
		// Selector 13 is the one createEqBinding checks. It shares selector 5's list, which leaves
		// out inputs and returns, so only output-side channels get the model EQ.
		targets.add(new Selector(13, new Channel[] {config.groups, config.stereoGroups, config.auxes, config.stereoAuxes, config.fxSends, config.stereoFxSends, config.mains, config.matrices, config.stereoMatrices}));
		targets.add(new Selector(4, new Channel[] {config.inputs}));
		targets.add(new Selector(5, new Channel[] {config.groups, config.stereoGroups, config.auxes, config.stereoAuxes, config.fxSends, config.stereoFxSends, config.mains, config.matrices, config.stereoMatrices}));
		// Selector 9 has the widest list and is the only one that also includes playbacks and
		// talkbacks.
		targets.add(new Selector(9, new Channel[] {config.inputs, config.fxReturns, config.stereoFxReturns, config.playbacks, config.talkbacks, config.groups, config.stereoGroups, config.auxes, config.stereoAuxes, config.fxSends, config.stereoFxSends, config.mains, config.matrices, config.stereoMatrices}));

		// Build and configure routing controls
		indexNodes(targets, config);
	}
}
