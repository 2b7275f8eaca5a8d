/*
 * Creates a ChannelLinkState for the pipeline's strip and source, gives it a registered GroupId
 * parameter that defaults to 0, and derives the link's active flag from that id.
 */
package lorviDex.channel15;

import lorviDex.util.StringAttribute;
import lorviDex.attributes.ToggleAttribute;
import lorviDex.dynamics2.ControlBase;
import lorviDex.tracks2.TrackPipeline;

public final class ChannelLinkBuilder extends ControlBase<ChannelLinkState, TrackPipeline> {
	public ChannelLinkBuilder(TrackPipeline ctx) {
		super(ctx);
	}

	public final ChannelLinkState buildChannelLink() {
		var link = new ChannelLinkState(this.pipeline.strip, this.source);
		link.groupId = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/ChannelLink/GroupId", 0);
		this.registry.register(link.groupId);
		// The link is active whenever a group id other than 0 is set.
		link.setActive(new StringAttribute<Boolean>(
				new ToggleAttribute<>(
						link.groupId, 0, 0) {
					@Override
					public final Boolean convert(Integer source) {
						// For example, a group id of 3 gives true and the default 0 gives false.
						return source != 0;
					}
				}));
		return link;
	}
}
