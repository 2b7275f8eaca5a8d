/*
 * Read-only view of one mixer channel: its mute, index, enabled state, pan, level and meter
 * source. NullChannelState is the empty implementation, where every parameter getter returns null
 * and isActive is false, so callers must null-check parameters before use.
 */
package lorviDex.mixers2;

import lorviDex.param.Parameter;
import lorviDex.bus.Bus;

public interface ChannelState
{
    Parameter<Boolean> getMuteState();
    
    Parameter<Integer> getIndex();
    
    Parameter<Boolean> getEnabledState();
    
    boolean isActive();
    
    Parameter<Integer> getPan();
    
    Parameter<Float> getLevelValue();
    
    Bus getMeterSource();
    
    public static final class NullChannelState implements ChannelState
    {
        @Override
        public final Parameter<Boolean> getMuteState() {
            return null;
        }
        
        @Override
        public final Parameter<Integer> getIndex() {
            return null;
        }
        
        @Override
        public final Parameter<Boolean> getEnabledState() {
            return null;
        }
        
        /**
         * Reports inactive, so code that checks isActive can skip the placeholder before touching
         * its null parameters.
         */
        @Override
        public final boolean isActive() {
            return false;
        }
        
        @Override
        public final Parameter<Integer> getPan() {
            return null;
        }
        
        @Override
        public final Parameter<Float> getLevelValue() {
            return null;
        }
        
        @Override
        public final Bus getMeterSource() {
            return null;
        }
    }
}
