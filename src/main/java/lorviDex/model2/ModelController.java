package lorviDex.model2;

import lorviDex.device2.Endpoint;
import lorviDex.channel6.DataSource;
import lorviDex.channel7.ChannelBase;
import lorviDex.dynamics3.DynamicsExpander;
import lorviDex.event.EventSlot;
import lorviDex.observable.Observables;
import lorviDex.util.HexCodec;
import lorviDex.param.Parameter;

// Model selector that sends the chosen model to the console
public final class ModelController extends DynamicsExpander {
	private final DataSource<?> source;
	public final Parameter<Integer> indexHolder;

	public ModelController(ChannelBase m, EventSlot slot) {
		super(m, slot);
		source = m.source;

		// The original mode parameter is kept, and selectMode mirrors every selection into it.
		indexHolder = mode;
		mode = Observables.create(null, null, 0, null, (lorviDex.param.ParameterListener<Integer>) this);
		mode.addListener((index, value) -> {
			// With null data nothing is selected or sent.
			if (value == null) return;
			super.selectMode(index, value);

			// Nothing is sent while offline
			if (source.isOffline()) return;
			try {
			source.execute(target -> {
				Endpoint route = target.getEndpoint();
				// Byte 1 of the message carries the model index
				byte[] message = HexCodec.decode("0200dc0014007a8e0000452a70b400009cf22f28017eb90500");
				// byteValue keeps only the low 8 bits, so index 300 is sent as 44.
				message[1] = index.byteValue();
				slot.send(message, route);

				// The state is marked dirty only after the send, inside execute.
				owner.state.markDirty();
				current.setValue(current.getValue(), value);
			});
			} catch (java.io.IOException e) {
				// The mixer is gone: nothing is sent, as while offline.
			}
		});
	}

	@Override
	public final void selectMode(Integer value, Object data) {
		super.selectMode(value, data);
		indexHolder.setValue(value, data);
	}

	@Override
	public final void dataChanged(Object index, Object data) {
		selectMode((Integer) index, data);
	}
}
