package lorviDex.effects6;

import lorviDex.control.ControlRegistry;
import lorviDex.param.Parameter;
import lorviDex.parameter.ParameterFactory;
import lorviDex.ranges.FloatRange;
import lorviDex.ranges.LinearRange;
import lorviDex.scaling.LogRange;

/**
 * Creates the float parameters used by the effect modules.
 */
public final class FloatParamFactory extends ParameterFactory {

	/**
	 * Passes the registry, address and default value straight to ParameterFactory; the factory's own
	 * work is in the create methods below.
	 */
	protected FloatParamFactory(ControlRegistry registry, String addr, Float defaultValue) {
		super(registry, addr, defaultValue);
	}

	/**
	 * @param stepped if {@code true}, the value uses an {@link IntStepParam}, otherwise an {@link IntMappedParam}.
	 * @return a {@link Parameter} that represents an integer value. The underlying {@link FloatRange} has
	 * the float range between {@code minValue} and {@code maxValue}, while the bound parameter
	 * has an integer range between {@code minInt} and {@code maxInt}.
	 */
	public final Parameter<Float> createIntParam(String label, float minValue, float maxValue, int minInt, int maxInt,
										   boolean stepped, String unit, int decPlaces, float defaultValue) {
		// Positions lowMinInt..maxInt map onto minValue..maxValue. IntStepParam uses maxInt -
		// minInt as its step argument, while IntMappedParam uses the float width of one position.
		FloatRange param;
		if (stepped) {
			param = new IntStepParam(minValue, maxValue, minInt, maxInt, unit, decPlaces, label, defaultValue);
		} else {
			param = new IntMappedParam(minValue, maxValue, minInt, maxInt, unit, decPlaces, label, defaultValue);
		}
		// Integer parameters are always created unlinked, whatever the caller wants; createParam
		// is the only path that honours a linked flag.
		param.linked = false;
		return new Bound(this, param);
	}

	public final Parameter<Float> create(String label, float minValue, float maxValue, int minInt, int maxInt,
										   boolean stepped, String unit, int decPlaces, float defaultValue) {
		return createIntParam(label, minValue, maxValue, minInt, maxInt, stepped, unit, decPlaces, defaultValue);
	}

	public final Parameter<Float> createScaled(String label, float minValue, float maxValue, int minInt, int maxInt,
										   boolean stepped, String unit, int decPlaces, float defaultValue) {
		return createIntParam(label, minValue, maxValue, minInt, maxInt, stepped, unit, decPlaces, defaultValue);
	}

	@Override
	public final Parameter<Float> createParam(String label, float minValue, float maxValue, float step,
												boolean log, String unit,
												int decPlaces, float defaultValue, boolean linked) {
		FloatRange param;
		if (log) {
			param = new LogRange(minValue, maxValue, step, unit, decPlaces, label, defaultValue);
		} else {
			param = new FloatRange(minValue, maxValue, step, unit, decPlaces, label, defaultValue);
		}
		param.linked = linked;
		return new Bound(this, param);
	}

	/**
	 * Gives maxInt - minInt integer positions over a linear float range. low must differ from
	 * high, or span is zero and toNormalized divides by it.
	 */
	final static class IntStepParam extends LinearRange {

		private final int base;
		private final int span;

		public IntStepParam(
				float min, float max, int low, int high,
				String unit, int decPlaces, String label, float defaultValue) {
			super(min, max, high - low, unit, decPlaces, label, defaultValue);
			this.base = low;
			this.span = high - low;
		}

		@Override
		public final float toValue(float normalized) {
			// Rounds to the nearest position and offsets by base. For example, with low 0 and high
			// 104, normalized 0.5 gives round(52) + 0 = 52.
			return Math.round(normalized * span) + base;
		}

		@Override
		public final float fromValue(float realValue) {
			// Inverse of toValue: with base 16 and span 101, value 66 gives (66 - 16) / 101 ≈
			// 0.495.
			return (realValue - base) / span;
		}
	}

	final static class IntMappedParam extends FloatRange {

		private final int base;
		private final int span;

		public IntMappedParam(
				float min, float max, int low, int high,
				String unit, int decPlaces, String label, float defaultValue) {
			// The step is the float width of one position. For example, 0.1..200 over 0..127 gives
			// (200 - 0.1) / 127 ≈ 1.574.
			super(min, max, (max - min) / (high - low), unit, decPlaces, label, defaultValue);
			this.base = low;
			this.span = high - low;
		}

		@Override
		public final float toValue(float normalized) {
			return Math.round(normalized * span) + base;
		}

		@Override
		public final float fromValue(float realValue) {
			return (realValue - base) / span;
		}
	}
}
