package lorviDex.floatparam;

import lorviDex.buffer.ByteReader;
import lorviDex.convert.Context;
import lorviDex.control.ControlRegistry;
import lorviDex.converter.ValueConverter;
import lorviDex.conversion.Convertible;
import lorviDex.observable.Observables;
import lorviDex.params.ParamRegistry;
import lorviDex.param.Parameter;

/**
 * {@link ParamRegistry} generating values of type {@link Float}.
 *
 */
public final class FloatParameter extends ParamRegistry
{
	/**
	 * One converter is shared by every parameter this registry creates.
	 */
	private final FloatConverter converter = new FloatConverter();

	public FloatParameter(final ControlRegistry control)
	{
		super(control);
	}

	/**
	 * Creates a float parameter with the given initial value.
	 *
	 * @see ParamRegistry#floatParam(String, float, Context)
	 */
	@Override
	public final Parameter<Float> floatParam(String name, float value, Context self)
	{
		// The initial value is boxed and stored with the shared converter.
		return Observables.bindRanged(registry, name, Float.valueOf(value),
				converter, self);
	}

	/**
	 * Creates a float parameter starting at zero.
	 *
	 * @param dscr parameter description
	 */
	@Override
	public final Parameter<Float> floatParamWith(String dscr, Convertible conv)
	{
		// Converted parameters always start at 0 whatever the convertible.
		return Observables.bindConverted(registry, dscr, Float.valueOf(0), converter, conv);
	}

	/**
	 * A byte array is decoded as an integer from offset 0 and widened to float. Any other value
	 * goes to the superclass. convert always returns that Float result.
	 */
	static final class FloatConverter extends ValueConverter
	{
		/** {@inheritDoc} */
		@Override
		public final Float toFloat(Object value)
		{
			// raw bytes hold an integer value
			if (value instanceof byte[])
				return (float) ByteReader.intCodec.readInt((byte[]) value, 0);
			else return super.toFloat(value);
		}

		/** {@inheritDoc} */
		@Override
		public final Object convert(Object value)
		{
			return toFloat(value);
		}
	}
}
