package lorviDex.channel6;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * The base getters return null. The three own flags are separate observables.
 */
public class ChannelControls
{
    public Parameter<Boolean> getMuteState() {
        return null;
    }
    
    public Parameter<Boolean> getSoloState() {
        return null;
    }
    
    public Parameter<Boolean> getArmState() {
        return null;
    }
    
    public Parameter<Integer> getLevelSource() {
        return null;
    }
    
    public Parameter<Integer> getPanSource() {
        return null;
    }
    
    /**
     * Each flag starts as FALSE.
     */
    public ChannelControls() {
        this.muted = Observables.create(Boolean.FALSE);
        this.soloed = Observables.create(Boolean.FALSE);
        this.armed = Observables.create(Boolean.FALSE);
    }
    
    public final Parameter<Boolean> muted;
    public final Parameter<Boolean> soloed;
    public final Parameter<Boolean> armed;
}
