/*
 * Builds the parameters and bindings for one named part. Float parameters come wrapped in Bound
 * together with this factory. Choice parameters are CaseInsensitiveChoice bindings whose bound
 * parameter is the factory itself, so the selected option is found by matching the factory's own
 * value against the option names. A converter comes from a ConverterHolder around a ChoiceParam,
 * from the caller, or is absent. The float choice variant also wraps its choice in a
 * DiscreteControl.
 */
package lorviDex.binding3;

import lorviDex.conversion.Convertible;
import lorviDex.adapter.FloatArrayValue;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;
import lorviDex.control.DiscreteControl;
import lorviDex.parameter.ParameterFactory;
import lorviDex.param.Parameter;
import lorviDex.params.ExpFloatParam;

public final class BindingFactory
	
	extends ParameterFactory {
	
	public BindingFactory(final ControlRegistry parent, 
		
		final String                    partName, 
		final Float                     rangeLow) {
			
		super(parent, partName, rangeLow);
		}
	
    @Override
	public final Parameter<Float> createFloatParameter(
		
		final String name, 
		final float  minVal,
		final float  maxVal, 
		final float  midVal, 
		final boolean bipol, 
		final String  unit, 
		final int     sections, 
		final float   precision) {
		
		// Bipolar ranges use ExpFloatParam, and others use the range ParameterFactory. Both are wrapped
		// in Bound with this factory.
		if (bipol)
			return new Bound (this, new ExpFloatParam(name, minVal, maxVal, midVal, unit, sections, precision));

		// Any range that is not bipolar gets the plain FloatParam, with the same limits, midpoint,
		// unit, sections and precision as the bipolar case.
		return new Bound (this, new lorviDex.params.FloatParam (name, minVal, maxVal, midVal, unit, sections, precision));
		}
    
    /** Float variant of a case-insensitive choice */
	public final Parameter<Float> createFloatChoice(
		
		final String[] names, 
		final String   objectType, 
		final float    initial) {
	
		// The objectType string becomes the ChoiceParam's name, and the options are built from the
		// same labels that the binding matches against. This keeps context entries and option
		// indexes in the same order.
		final ChoiceParam ch = new ChoiceParam(objectType, Choice.fromLabels(names));
		
		// The initial value is stored as the context's default, not written into the binding, so
		// the current selection still comes from the factory's value.
		ch.defaultValue = initial;
		
		return new DiscreteControl (new CaseInsensitiveChoice (this, names, new ConverterHolder(ch)));
		}
    
    /** Float parameter restricted to the given values */
	public final Parameter<Float> createFloatArrayValue(
		
		final float[]  values, 
		final String   name) {
		
		return new Bound (this, new FloatArrayValue(name, values, ""));
		}
	
	public final Parameter<Integer> createChoice(
		
		final String[] names, 
		final String   objectType) {
		
		final ChoiceParam ch = new ChoiceParam (objectType, Choice.fromLabels(names));
		
		// The ChoiceParam is reached only through ConverterHolder, which hands back this same
		// instance on every getConverter call.
		return new CaseInsensitiveChoice (this, names, new ConverterHolder(ch));
	}

    /** No stored type, no converter. */ 
	public final Parameter<Integer> createChoiceFromOptions(
		
		final String[] names) {
		
		// With a null Convertible, ChoiceBinding.getContext falls back to its context field. That
		// field is also null for this constructor, so the binding reports no context.
		return new CaseInsensitiveChoice (this, names, (Convertible)null);
	    }
    
    /** Choice with a caller-supplied converter */ 
	public final Parameter<Integer> createChoiceWithConverter(
		
		final String[] names, 
		final Convertible  converter) {
			
			return new CaseInsensitiveChoice (this, names, converter);
			}

    /** Supplies a fixed choice converter */ 
	static final class ConverterHolder
		
		implements Convertible {
			
		private final Context converter;

		/**
		 * Private, so only this factory creates holders.
		 */
		private ConverterHolder(final ChoiceParam ch) {

			converter = ch;
			}

		@Override
		public final Context getConverter() {

			return converter;
			}
		}

	static final class CaseInsensitiveChoice 
		
		extends ChoiceBinding {
			
		CaseInsensitiveChoice (
				
			final BindingFactory    bf, 
			final String[]          names, 
			final Convertible       converter) {
			
			// The factory is passed as the bound parameter. findSelectedIndex below therefore
			// reads the factory's value, not a separate parameter.
			super ((Parameter)bf,names,converter);
			}
			
		@Override
        public final Integer findSelectedIndex () {

			final Object ex;
			
			// A value that is not a String, including null, selects option 0. Index 0 is used
			// here, not ChoiceBinding's defaultIndex.
			if ((ex = parameter.getValue()) instanceof String == false)
				return 0;
				
			final String p;
			
			if ((p = (String)ex) == null)
			    return 0;
            
            // The first match ignoring case wins. For example, the value "HIGH" with options
            // {"low","high"} gives 1. An unknown name falls through to 0.
            for(int i = 0; i < options.length; i ++) 
				
				if (p.equalsIgnoreCase(options[i]))
					return i;
				
            return 0;
		    }
			
		@Override
        public final Object getValue  () {
		    // Reading the value yields the matched index, not the stored name.
		    return findSelectedIndex ();
			}
		}
	}
