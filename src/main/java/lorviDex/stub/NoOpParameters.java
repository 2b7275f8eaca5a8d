/*
 * Parameter that does nothing. Setters, listener calls and assign discard their input, the getters
 * return null, and getOptions and toBytes return empty arrays. Only setValue is left non-final, so
 * a subclass can react to writes while every other member stays inert.
 */
package lorviDex.stub;

import lorviDex.keys.Keyed;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.options.Option;
import lorviDex.convert.Context;

public abstract class NoOpParameters implements Parameter<Object> {
    
    @Override
    public final Keyed getKey() {
        return null;
    }
    
    @Override
    public final void setKey(Keyed keyed) {
    
    }
    
    @Override
    public void setValue(Object notify, Object source) {
    
    }
    
    @Override
    public final void changeValue(Object notify, Object source) {
    
    }
    
    @Override
    public final void setValueFrom(Object notify, Object source, Parameter<Object> from) {
    
    }
    
    @Override
    public final Object getValue() {
        return null;
    }
    
    @Override
    public final Context getContext() {
        return null;
    }
    
    @Override
    public final Option[] getOptions() {
        // Builds a new empty array on each call, so callers get an empty result and not null.
        return new Option[0];
    }
    
    @Override
    public final void addListener(ParameterListener<Object> listener) {
    
    }
    
    @Override
    public final void removeListener(ParameterListener<Object> listener) {
    
    }
    
    @Override
    public final void fireChanged(Object source) {
    
    }
    
    @Override
    public final void assign(Object notify) {
    
    }
    
    @Override
    public final byte[] toBytes() {
        // Serializes to zero bytes, again as a new array on each call.
        return new byte[0];
    }
    
}
