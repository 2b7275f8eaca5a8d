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
    
    /** Whether the console's page selection is followed. */
    public Parameter<Boolean> getPagePrimary() {
        return null;
    }
    
    /** Whether the app's selection is sent to the console as a page. */
    public Parameter<Boolean> getPageSecondary() {
        return null;
    }
    
    /** The page slot the console has selected; 0 is none. */
    public Parameter<Integer> getPagePosition() {
        return null;
    }
    
    /** Whether the console's selected slot is followed. */
    public Parameter<Boolean> getSlotToggle() {
        return null;
    }
    
    /** The slot the console has selected; 0 is no slot. */
    public Parameter<Integer> getSlotPosition() {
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
