/*
 * Builds the controller pieces for an ordinary mixer channel. createView returns a model-selector
 * module for the given id. The dynamics binding comes from the channel's event slot, and the EQ
 * binding is built only where routing permits selector 13. No gate and no control are created, so
 * both return null.
 */
package lorviDex.channel7;

import lorviDex.control.Control;
import lorviDex.binding.ParamBinding;
import lorviDex.channels3.Channel;
import lorviDex.dynamics2.Gate;
import lorviDex.event.EventSlot;
import lorviDex.mixer12.MixerController;
import lorviDex.model2.ModelBuilder;
import lorviDex.model2.ModelController;
import lorviDex.model2.ModelFactory;
import lorviDex.model2.ModelSelector;
import lorviDex.module.ModuleBase;
import lorviDex.ha.OffsetSlotIds;

public class ChannelBase extends MixerController {
	public ChannelBase(ChannelFactory factory, Channel channel, ChannelRouting routing) {
		super(factory, channel, routing);
	}

	@Override
	public final ModuleBase<?> createView(String id) {
		return new ModelBuilder(this, id);
	}

	@Override
	public final Gate createGate() {
		return null;
	}

	@Override
	public final ParamBinding createDynamicsBinding() {
		// Look up the event slot for this channel
		EventSlot slot = (EventSlot) addressMap.eventSlot(channel, index, subIndex);
		// If the address map has no event slot for this channel, index and subIndex, the channel
		// gets no dynamics binding.
		if (slot == null) return null;
		return new ModelController(this, slot);
	}

	@Override
	public final ParamBinding createEqBinding() {
		// The list for selector 13 in ChannelRouting has groups, auxes, FX sends, mains and
		// matrices but no inputs, so an input channel gets null here.
		if (!routing.allows(channel, 13)) return null;
		OffsetSlotIds ids = addressMap.offsetIds(channel, index, subIndex);
		// build() registers every parameter and then applies the current model choice to the strip
		// before the selector is returned.
		return new ModelFactory(this, ids, new ModelSelector(strip)).build();
	}

	@Override
	public final Control createControl() {
		return null;
	}
}
