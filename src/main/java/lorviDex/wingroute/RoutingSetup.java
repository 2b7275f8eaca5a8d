/*
 * Extends the base muteAll by walking two routing option trees: the groups at index 0 of the
 * routing child Mixer, and the OutputRouting module's output tree.
 */
package lorviDex.wingroute;

import lorviDex.channel6.DataSource;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.output.Mixer;
import lorviDex.output.OutputRouting;
import lorviDex.playback.Muter;

public final class RoutingSetup extends Muter {

	public RoutingSetup(DataSource<?> ctx) {
		super(ctx);
	}

	@Override
	public final void muteAll() {
		super.muteAll();

		Mixer mixer = (Mixer) context.root.child("routing");
		// A missing routing child or OutputRouting module is skipped.
		if (mixer != null) {
			visitRouting(mixer.getGroups(0));
		}

		OutputRouting routing = context.modules.get(OutputRouting.class);
		if (routing != null) {
			visitRouting(routing.outputTree);
		}
	}

	/**
	 * Recurses depth-first through each group's items into their subgroups, and stops where a
	 * subgroup list is empty.
	 */
	private static void visitRouting(GroupList<?> groups) {
		for (int i = 0; i < groups.size(); i++) {
			final OptionGroup group = groups.get(i);
			for (int j = 0; j < group.items.size(); j++) {
				visitRouting(((OptionItem) group.items.get(j)).subgroups);
			}
		}
	}
}
