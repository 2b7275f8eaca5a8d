/*
 * Merges an on/off tap parameter and a zero-based tap index into one integer: 0 means no tap, and
 * k means tap k-1 is enabled. Writes are split back into the two sources. It subscribes to both
 * sources only while it has listeners of its own. Any change in either source is re-fired to those
 * listeners as the combined value. Its choice context lists the strip's global bus first, then the
 * tap labels, numbered so that label i matches value i.
 */
package lorviDex.binding3;

import lorviDex.channel6.DataSource;
import lorviDex.channelstrip.BusConfigSection;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.keys.Keyed;
import lorviDex.menu.ModelLeaf;
import lorviDex.message.Message;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.send2.SendPosition;

import java.util.ArrayList;
import java.util.List;

public final class BusSelectionSource
    
    implements Parameter, ParameterListener {

    /** true when a tap is selected */
    private Parameter<Boolean>           enabledSource;

    /** Zero-based index of the selected tap */
    private Parameter<Integer>           valueSource;
    
    /** Index of the strip whose bus config is used */
    private int                          offset;
    
    /** The document */
    private DataSource<?>                docHolder;
    
    /** The list of subscribers to this channel */
    private final List<ParameterListener<Integer>> listeners 
        = new ArrayList<ParameterListener<Integer>>();
        
    public BusSelectionSource(
        
        final Parameter<Boolean> enabled,
        final Parameter<Integer>    value,
        
        final int offset, 
        
        final DataSource<?> docHolder) {

        this.enabledSource = enabled;
        this.valueSource   = value;
        
        this.offset        = offset;
        this.docHolder     = docHolder;
        }        

    @Override
    public final void setKey(final Keyed key) {
        // The key belongs to the index source; the enabled source keeps its own.
        valueSource.setKey(key);
        }

    @Override
    public final Keyed getKey() {
        return valueSource.getKey();
        }

    /* 0 when no tap is selected, else the one-based tap index */
    private Integer computeValue() {
	    
	    // For example, enabled with index 2 gives 3; disabled gives 0 whatever the index holds.
	    if (enabledSource.getValue())
	        return valueSource.getValue()+1;
	    
	    else
	        return 0;
	    }

    @Override
    public final void addListener(final ParameterListener listener) {
        
        // Subscribes to the sources only when the first listener arrives, so an unobserved
        // instance is not called back by them.
        if (listeners.isEmpty()) {
            
            enabledSource.addListener(this);
            valueSource.addListener(this);
            }
        
        listeners.add(listener);
        }
    
    @Override
    public final void removeListener(final ParameterListener listener) {
        
        listeners.remove(listener);
        
        // Unsubscribes once the last listener is gone, matching the subscription in addListener.
        if (listeners.isEmpty()) {
            
            enabledSource.removeListener(this);
            valueSource.removeListener(this);
            }
        }
        
    @Override
    public final void dispose() {

        listeners.clear();
        
        // Unsubscribes from both sources even if it never subscribed to them.
        enabledSource.removeListener(this);
        valueSource.removeListener(this);
        }

    @Override
    public final void fireChanged(final Object source) {
	    
	    // The value is computed once, so every listener in this round receives the same number.
	    final Integer v = computeValue();
        
     	for(final ParameterListener h: listeners)        
	        h.dataChanged(v, source);
		}

	@Override
	public final byte[] toBytes() {
	 		// This object has no wire form or message address of its own; its state is held only
	 		// in the two sources.
	 		return new byte[0];
		}
    
    @Override
    public final void apply(final Message m) {
        }
    
    @Override
    public final String getAddress() {
        return null;
        }

    @Override
    public final Context getContext() {

 	    // A new ChoiceParam is built on each call, so the labels follow the current bus mode.
 	    return new ChoiceParam("Tap", buildBusLabels());
		}
    
    @Override
    public final Option[] getOptions() {

 	    return null;
		}        

    /** From ParameterListener interface: */
    @Override
    public final void dataChanged(final Object v, final Object source) {

        // A change in either source re-computes and re-sends the combined value, passing the
        // original source along.
        fireChanged(source);
        }
        
    /** Builds the tap labels, with the strip's global bus first. */
	private SendPosition[] buildBusLabels() {

		/* Get busCfg config.: */

        ModelLeaf accessor = docHolder.strips[offset].listeners.getChildGroup("busCfg");
		
		// If the strip has no busCfg group, the result is an empty label list.
		if (accessor == null)
		    return new SendPosition[0];
		    
		final Parameter m;

		// Without a bus mode entry there is no global bus to show, so again the list is empty.
		if ((m = accessor.getTyped(BusConfigSection.busModeKey)) == null) 
		    return new SendPosition[0];

		/* Construct send buses: */
		final SendPosition[] labels = new SendPosition[4];
		// The existing tap labels come from the index source's context. labels has four slots:
		// slot 0 for the global entry, and slots 1 to 3 for copies of these labels.
		final SendPosition[] base   = (SendPosition[])valueSource.getContext().getChoices();
				
		// Copies are stored, so renumbering below leaves the index source's own labels untouched.
		for(int i = 0; i < base.length; i ++)
		    labels[i + 1] = base[i].copy();
		
		/* Insert option for selecting global send bus: */

		final SendPosition o = base[(Integer)m.getValue()].copy();
		
        // The global entry is a copy of the tap chosen by the bus mode. For example, base [A,B,C]
        // with mode 1 gives slot 0 = "B (Global)", marked selected.
        o.selected = true; 
		o.label    = o.label + " (Global)";
				
		labels[0] = o;
		
		// Index and value are set to the slot position, giving labels 0..3. Picking label 0 writes
		// 0 and disables the tap; label k writes tap k-1.
		for(int i = 0; i < labels.length; i ++) {
		    
		    labels[i].index =
		    labels[i].value = i;
		    }
				
		return labels;
		}
    
    @Override
    public final Object getValue() {
        
        return computeValue();
        }
        
    /**
     * Only setValue writes through to the sources; this method and changeValue below ignore their
     * input.
     */
    @Override
    public final void setValueFrom(final Object value, final Object source, final Parameter origin) {
		}        

    @Override
    public final void changeValue(final Object value, final Object source) {
		}        

    @Override
    public final void setValue(final Object t, final Object source) {
        
        final Integer k = ((Integer)t);
        
        // Only the enabled flag is cleared here; the index source keeps its last tap.
        if (k == 0) { 
        
            /* Zero selects no tap: disable the tap */
            
            enabledSource.setValue(false, source);
            return;
            }
        
        // The flag is written only when it is off, so an already enabled tap gets no redundant
        // change.
        if (!enabledSource.getValue())
            enabledSource.setValue(true, source);

        // For example, value 3 stores index 2.
        valueSource.setValue((k-1), source);
        }        
    }
