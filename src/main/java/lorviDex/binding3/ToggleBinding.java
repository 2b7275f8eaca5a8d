/*
 * Presents the inverse of a boolean value source, bound to an integer mode parameter. A mode of 2
 * drives an optional gate parameter true. When both gate parameters are true, a write flips the
 * second boolean instead of setting the first. Value changes are re-fired through an inner
 * listener. Both subscriptions are made in the constructor.
 */
package lorviDex.binding3;

import lorviDex.binding.Binding;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

public final class ToggleBinding
    
    extends Binding {
        
    private final Parameter<Boolean> valueSource;
    private final Parameter<Boolean> negatedSource;

    /**
     * The gates are public and assigned after construction; a null gate turns off the logic that
     * depends on it.
     */
    public Parameter<Boolean> gateSource;
    public Parameter<Boolean> secondaryGate;
    /** The state reading of the raw processor the switch's strip follows; null for none. */
    public lorviDex.bus.Bus target;

    public ToggleBinding (
    
        final Parameter<Boolean> valueSource, 
        final Parameter<Boolean> negatedSource, 
        final Parameter<Integer> modeParameter) {

        super(modeParameter);

        this.valueSource = valueSource;
        this.negatedSource = negatedSource;

        // Subscriptions are made here, and attach and detach are empty, so they are not removed by
        // those calls.
        this.valueSource.addListener(new ToggleListener());
    	modeParameter.addListener(this);
        }
        
    /* Listeners are registered in the constructor instead */
    
    @Override
    public final void attach() {
        }
        
    /**
     * Left empty so that detaching does not drop the constructor's subscriptions.
     */
    @Override
    public final void detach() {
        }
        
    @Override
    public final void dataChanged(final Object value, final Object source) {
        
        // Mode 2 sets the gate true, and any other mode sets it false. Nothing happens until
        // gateSource is assigned.
        if (gateSource != null)
            gateSource.setValue ((Integer)parameter.getValue() == 2, source);
        }
        
    /* Exposes the inverse of the value source */
    @Override
    public final Object  getValue() {
        // Inverted: a stored false reads as true.
        return !valueSource.getValue();
        }
                
    @Override
    public final void setValue(final Object value, final Object source) {
                                    
        final Boolean state = (Boolean)value;
        
        // When both gates are set and true, the requested state is ignored and the other source is
        // toggled.
        if (gateSource != null && gateSource.getValue() && secondaryGate != null && secondaryGate.getValue()) {
            
            negatedSource.setValue(!negatedSource.getValue(), source);
            return;
            }

        // Stores the inverse; for example, setValue(true) writes false.
        valueSource.setValue(!state, source);
        }
        
    @Override
    public final void changeValue(final Object value, final Object source) {
        
        final Boolean state = (Boolean)value;
        
        // Unlike setValue, this path skips the gate check and always writes the inverse to the
        // value source.
        valueSource.changeValue(!state, source);
        }
        
    final class ToggleListener
        
        implements ParameterListener {

        @Override
        public final void dataChanged(final Object value, final Object source) {
            
            // Re-fires a value-source change as this binding's change, keeping the original
            // source.
            ToggleBinding.this.fireChanged(source);
            }
        }
    }
