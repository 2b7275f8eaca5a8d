/*
 * Model node for a microphone input's gain and phantom power parameters. Each setter stores its
 * parameter and binds it under its parameter id, so the node tracks it; the phantom switch is
 * labelled +48V.
 */
package lorviDex.channel6;

import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.ModelNode;
import lorviDex.meta.Tracked;
import lorviDex.param.Parameter;

public class MicSettings extends ModelNode
{
    @Tracked(key = "gain")
    public Parameter<Float> gain;
    @Tracked(key = "phan")
    public Parameter<Boolean> phantom;
    private Parameter<Boolean> phantomState;
    
    public MicSettings() {
    }
    
    public MicSettings(final Parameter<Float> gain, final Parameter<Boolean> phantom) {
        // The constructor goes through the setters so both parameters get bound; the inline field
        // assignments are repeated inside the setters.
        this.setGain(this.gain = gain);
        this.setPhantom(this.phantom = phantom);
    }
    
    public final void setGain(final Parameter<Float> gain) {
        this.bind(ParamIds.GAIN, this.gain = gain);
    }
    
    public final void setPhantom(final Parameter<Boolean> parameter) {
        // Unlike setGain, a null phantom parameter is stored but not bound, so no +48V item is
        // made for it.
        if ((this.phantom = parameter) != null) {
            this.bind(ParamIds.PHANTOM, this.phantom).label = "+48V";
        }
    }
    
    public Parameter<Boolean> getPhantomState() {
        return this.phantomState;
    }
    
    public final void setPhantomState(final Parameter<Boolean> phantomState) {
        this.bind(ParamIds.PHANTOM_STATE, this.phantomState = phantomState);
    }
}
