/*
 * Builds a ModelSelector for one channel, registering each parameter under the prefix and id from
 * OffsetSlotIds. The order is: model selector, enable switch, one level per band, a ModelParams
 * fallback over those levels, and then an optional twelve-band group. Last, the selector's current
 * value is applied to the strip. ParamLink lets the first and last bands expose type and extra
 * value as one packed integer.
 */
package lorviDex.model2;

import lorviDex.band.BandGroup;
import lorviDex.band.FilterNode;
import lorviDex.convert.Context;
import lorviDex.dynamics2.ControlBase;
import lorviDex.math.Decibels;
import lorviDex.mixer12.MixerController;
import lorviDex.controllers.ChannelController;
import lorviDex.named.NamedParameter;
import lorviDex.proxy.ParamProxy;
import lorviDex.ha.OffsetSlotIds;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.wrap.ParamWrapper;

// Builds the model selector, the level list and, when present, twelve EQ bands for a channel
public final class ModelFactory extends ControlBase<ModelSelector, ChannelController> {
	private final OffsetSlotIds ids;
	private final ModelSelector res;

	public ModelFactory(MixerController c, OffsetSlotIds ids, ModelSelector targets) {
		super(c);
		this.ids = ids;
		this.res = targets;
	}

	public final ModelSelector build() {
		// Model selector
		Parameter<Integer> selector = new NamedParameter(registry, ids.getPrefix() + "/" + ids.getBaseId(), 0, res);
		res.attachSelector(selector);
		registry.register(selector);
		// Every change of the selector calls res.dataChanged, which swaps the strip's EQ through
		// selectMode.
		selector.addListener((ParameterListener) res);

		// Enable switch
		Parameter<Boolean> resetParam = factory.boolParam(ids.getPrefix() + "/" + ids.getResetId(), true);
		registry.register(resetParam);
		// This one enable wrapper is shared by ModelParams and by the band group.
		res.enabled = new ParamWrapper(resetParam);

		Context retryRange = data.converters.levelRange;
		for (int offset = 0; offset < data.bands.count(); offset++) {
			// Each level defaults to the value levelRange gives for 0.5.
			Parameter<Float> retryLevel = factory.floatParam(ids.getPrefix() + "/" + ids.getOffsetId(offset), retryRange.toValue(0.5f), data.converters.levelRange);
			res.paramList.add(retryLevel);
			registry.register(retryLevel);
		}

		// This must come after the enable switch and the level loop, because ModelParams reads
		// res.enabled and res.paramList when it is constructed.
		res.fallbackMode = new ModelParams(res);

		// The band group is only built when the first band has an address
		if (ids.getSkipOffsetId(0) != 0) {
			BandGroup mode = new BandGroup(data);
			// The band group uses the same enable switch as the level list.
			mode.setEnabled(res.enabled);

			FilterNode[] nodes = new FilterNode[12];
			Context skipRange = converters.frequencyRange;
			Context pauseRange = converters.widthRange;
			for (int instance = 0; instance < nodes.length; instance++) {
				boolean f = instance == 0;
				boolean l = instance + 1 == nodes.length;
				// Frequency defaults spread from 0.1 upwards
				float target = 0.1f + 0.9f * instance / nodes.length;

				FilterNode filter = new FilterNode(instance, mode);
				// Each gain defaults to Decibels.fromDb(0.0f) in gainRange.
				filter.setGain(factory.floatParam(ids.getPrefix() + "/" + ids.getSkipOffsetId(instance), (float) Decibels.fromDb(0.0f), converters.gainRange));
				registry.register(filter.getGain());
				// The default frequency position is 0.1 + 0.9 * instance / 12. So band 0 gets 0.1,
				// band 6 gets 0.55, and band 11 gets 0.925.
				filter.setFrequency(factory.floatParam(ids.getPrefix() + "/" + ids.getRetryId(instance), skipRange.toValue(target), skipRange));
				registry.register(filter.getFrequency());
				filter.setWidth(factory.floatParam(ids.getPrefix() + "/" + ids.getPauseId(instance), pauseRange.toValue(0.5f), pauseRange));
				registry.register(filter.getWidth());
				Parameter<Boolean> thresholdParam = factory.boolParam(ids.getPrefix() + "/" + ids.getCancelId(instance), true);
				registry.register(thresholdParam);
				filter.setEnabled(new ParamWrapper(thresholdParam));
				// Only bands 0 and 11 get a type. The resume parameter holds the type, using the
				// neqTypeF or neqTypeL lookup, and the abort parameter holds the high byte.
				if (f || l) {
					// The first and last bands also get a filter type
					NamedParameter abort = new NamedParameter(registry, ids.getPrefix() + "/" + ids.getAbortId(instance), 0, (Context) null);
					registry.register(abort);
					NamedParameter train = new NamedParameter(registry, ids.getPrefix() + "/" + ids.getResumeId(instance), 0, f ? converters.lookup("neqTypeF") : converters.lookup("neqTypeL"));
					registry.register(train);
					filter.setType(new ParamLink(train, abort));
				}

				nodes[instance] = filter;
			}

			mode.setBands(nodes);
			res.quantizer = mode;
		}

		// Runs only once quantizer and fallbackMode are set. With the default 0, the strip starts
		// on the level list.
		res.selectMode(res.getSelector().getValue());
		return res;
	}

	// Packs the type in the low byte; types 3 and 4 carry a second value in the high byte
	static final class ParamLink extends ParamProxy {
		/**
		 * Holds the high-byte value, which is read and written only while the primary type is 3 or
		 * 4.
		 */
		final Parameter<Integer> paramPair;

		public ParamLink(NamedParameter primary, NamedParameter high) {
			super(primary);
			this.paramPair = high;
		}

		@Override
		public final void activate() {
			super.activate();
			// The pair is listened to only between activate and deactivate, and the listener is
			// removed in the same pairing.
			paramPair.addListener(this);
		}

		@Override
		public final void deactivate() {
			super.deactivate();
			paramPair.removeListener(this);
		}

		private static boolean usesHighByte(int id) {
			return id == 4 || id == 3;
		}

		@Override
		public final Object getValue() {
			if (usesHighByte(target.getValue())) {
				// Example: type 3 with a pair value of 5 gives (5 << 8) | 3 = 1283.
				return (paramPair.getValue() << 8) | target.getValue();
			} else {
				return target.getValue();
			}
		}

		@Override
		public final void setValue(Object value, Object data) {
			// Split into the low byte type and the high byte value
			Integer packed = (Integer) value;
			// Example: 1283 splits into low 3 and high 5, so both are written. A low type such as
			// 2 ignores the high byte and leaves the pair unchanged.
			int low = packed & 255;
			int high = (packed >> 8) & 255;
			if (usesHighByte(low)) {
				target.setValue(low, data);
				paramPair.setValue(high, data);
			} else {
				target.setValue(low, data);
			}
		}
	}
}
