/*
 * Keeps an observable list of strings matched to the enum labels of a parameter-info source. Each
 * new info replaces the whole list.
 */
package lorviDex.binding3;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.lists.ObservableList;
import lorviDex.util.Pair;
import lorviDex.value.ParamInfo;

/** Fills a sink with the option names of the observed parameter info */
public final class ChannelNameCollector
	
	implements ParameterListener {
	
	private final ObservableList<String> names;

	public ChannelNameCollector(final Parameter<ParamInfo> infoSource, final ObservableList<String> names) {
		
		this.names = names;
    	// Registers itself in the constructor, so the list starts tracking as soon as the
    	// collector exists.
    	infoSource.addListener(this);
		}

	@Override
    public final void dataChanged(final Object value, final Object source) {
		
		final ParamInfo info = (ParamInfo)value;
			
		// A null info leaves the previous names in place.
		if (info == null)
		    return;
			
        // The list is cleared before refilling, so it holds only the second element of each pair
        // of the latest info, in its order.
        names. clear();
        
		for(final Pair entry: info.enumValues) 
			names.add((String)entry.second);
		}
	}
