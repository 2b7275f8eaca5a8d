package lorviDex.binding3;

import lorviDex.conversion.Convertible;
import lorviDex.binding.Binding;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/**
 * Binding that exposes a String parameter, which stores the selected option
 * by name, as an option index.
 *
 * Reading: the parameter's name is looked up in the options array; the
 * default index is used when it is missing or unknown.
 *
 * Writing: an index within the options array stores options[index] in the
 * parameter; other indexes are ignored.
 */
public class ChoiceBinding extends Binding {
    
    protected final String[]  options;
    private  Convertible convertible = null;
    private  Context     context = null;
    /**
     * Public and mutable, and set to 0 by both constructors.
     */
    public   int         defaultIndex;

    public ChoiceBinding(Parameter<?> parameter, String[] options, Convertible convertible) {
        super(parameter);
        this.convertible = convertible;
        this.options = options;
        defaultIndex = 0;
    }

    public ChoiceBinding(Parameter<String> parameter, String[] options, Context context) {
        super(parameter);
        this.context = context;
        this.options = options;
        defaultIndex = 0;
    }

    /* Prefers the convertible's converter over the fixed context */
    @Override
    public final Context getContext () {
        
        // Only the first constructor sets convertible, and only the second sets context. Each
        // leaves the other null.
        if (convertible != null)
            return convertible.getConverter();
            
        return context;
        } 

    /* Resolves the parameter's name to an option index */
    public Integer findSelectedIndex() {

        final String v;

        // A null name reads as defaultIndex. Matching is exact and case-sensitive, and if option
        // names repeat, the first equal one wins.
        if ((v = (String)parameter.getValue()) == null)
            return defaultIndex;

        for(int i = 0; i < options.length; i ++)
            if (v.equals(options[i]))
                return i;

        return defaultIndex;
        }

    @Override
    public Object getValue  () {
        return findSelectedIndex();
        }

    /* Stores the name of the option at the given index in the parameter */

    @Override
    public void setValue (final Object value, final Object source) {
        // A non-Integer value throws ClassCastException. A null value throws NullPointerException
        // on unboxing.
        final int v = (Integer)value;

        // Negative or too-large indexes leave the parameter unchanged.
        if (v >= 0 && v < options.length)
            parameter.setValue (options[v], source);
        }
        
    @Override
    public final void changeValue  (final Object value, final Object source) {

        final int v = (Integer)value;

        // Uses the same bounds rule as setValue.
        if (v >= 0 && v < options.length)
            parameter.changeValue (options[v], source);
        }

    /** The index of the selected option; the same as {@link #findSelectedIndex()}. */
    public final Integer getIndex() {
        return findSelectedIndex();
        }

    /** Tells the listener when the selected option changes. */
    @SuppressWarnings("unchecked")
    public final void addChoiceListener(final lorviDex.param.ParameterListener listener) {
        addListener(listener);
        }
    }
