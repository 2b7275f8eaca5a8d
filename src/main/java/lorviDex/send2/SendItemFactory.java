/*
 * A base for stage-bound SendItem builders. It keeps the given channel as bus, offers an item slot
 * to subclasses, and leaves getItem(index) to them.
 */
package lorviDex.send2;

import lorviDex.dynamics2.ControlBase;
import lorviDex.channels3.Channel;
import lorviDex.pipeline.StageBuilder;

public abstract class SendItemFactory<FACTORY extends StageBuilder<?>> extends ControlBase<SendItem, FACTORY> {
	protected SendItem item;
	protected final Channel bus;

	public SendItemFactory(FACTORY stage, Channel sourceChannel) {
		super(stage);
		bus = sourceChannel;
	}

	public abstract SendItem getItem(int index);
}
