/*
 * A float binding that also attaches a Smoother to the bound parameter. For tap units, any boolean
 * input, on or off, fires the smoother's trigger.
 */
package lorviDex.binding2;

import lorviDex.channel5.FxRack;
import lorviDex.param.Parameter;
import lorviDex.smoothing.Smoother;

public class SmoothedFloatBinding extends FloatBinding {
    private final Smoother smoother;

    public SmoothedFloatBinding(FxRack owner) {
        super(owner);
        this.smoother = new Smoother();
    }

    @Override
    public void bind(Parameter<Float> source) {
        super.bind(source);
        this.smoother.attach(source);
    }

    @Override
    public final boolean applyBool(boolean on, Object source) {
        // Never writes the value and always returns false.
        if (this.unit != null && this.unit.isTap()) {
            this.smoother.trigger.fire();
        }

        return false;
    }
}
