/*
 * Builds the control group for a channel header from the strip's mixing path. It holds a name
 * parameter held to the label given to the constructor, and a color choice drawn from colorNames.
 * When the pipeline registry supports feature 4, it also adds a level observable and a size
 * observable and packs them with a patch-source index. Every parameter created here is registered
 * before the group is returned.
 */
package lorviDex.channel15;

import lorviDex.binding3.ChoiceBinding;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.options.PackedBinding;
import lorviDex.meters.level.LevelDataSource;
import lorviDex.meters.size.SizeDataSource;
import lorviDex.options.LengthOption;
import lorviDex.options.TextOption;
import lorviDex.param.Parameter;
import lorviDex.tracks2.TrackPipeline;
import lorviDex.sources.SourceMenu;
import lorviDex.observable.Observables;
import lorviDex.values.ParamConstant;

public final class ChannelHeaderBuilder extends ControlBase<ControlGroup, TrackPipeline> {
	private final String label;
	/**
	 * Nine color names, and the last one is empty; the order of the entries is the order handed to
	 * the ChoiceBinding, and the default "Blue" is one of them.
	 */
	private static final String[] colorNames = {
			"Purple", "Pink", "Red", "Orange", "Yellow", "Blue", "SkyBlue", "Green", ""};

	public ChannelHeaderBuilder(TrackPipeline ctx, String label) {
		super(ctx);
		this.label = label;
	}

	public final ControlGroup buildHeader() {
		ControlGroup group = new ControlGroup();

		// The name parameter starts as an empty string and carries a text option with a length
		// option of 8.
		Parameter<String> channelLabel = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Label/Name", "",
				new TextOption(), new LengthOption(8));
		this.registry.register(channelLabel);
		// Pairs the name parameter with the constructor's label, so the group fixes the name to
		// that value.
		group.add(new ParamConstant<>(channelLabel, this.label));

		Parameter<String> color = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Label/Color", "Blue");
		this.registry.register(color);
		group.add(new ChoiceBinding(color, colorNames, this.constants::colorName));

		if (this.pipeline.registry.supports(this.pipeline, 4)) {
			Parameter<Integer> sourceIndex = this.parameters.create(
					this.pipeline.factory.getPatchSourcePath(), 0);
			this.registry.register(sourceIndex);

			// Outside mode 0 both the level and the size start at zero.
			int level;
			int size = 0;
			// For target id 0 with a pipeline count of 16, the level observable starts at 16 and
			// the size observable starts at 320.
			if (this.pipeline.target.id == 0) {
				level = this.pipeline.count;
				size = 320;
			} else {
				level = 0;
			}
			Observables levelP = Observables.create(
					null, null, level, null,
					new LevelDataSource(this.source, this.pipeline.strip, 0));
			Observables sizeP = Observables.create(
					null, null, size, null,
					new SizeDataSource(this.source, this.pipeline.strip, 0));
			// Both observables go into the group before the packed binding connects them to the
			// source index.
			group.add(levelP, sizeP);
			// Combines sourceIndex, sizeP and levelP through SourceMenu.PACKER; the binding object
			// itself is not stored.
			new PackedBinding(sourceIndex, sizeP, levelP, SourceMenu.PACKER);
		}

		return group;
	}
}
