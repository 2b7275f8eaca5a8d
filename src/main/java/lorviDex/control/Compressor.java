package lorviDex.control;

import lorviDex.bus.Bus;
import lorviDex.clip.Clip;
import lorviDex.param.Parameter;

/**
 * A compressor section of a strip: the dynamics values of {@link Control}, the meter of its gain
 * reduction and its side chain. Compressor models of a console share the on switch, the meter and
 * the side chain of the standard compressor.
 */
public class Compressor extends Control {
    /** The gain reduction meter; null where the console sends none. */
    public Bus bus;
    private Clip sidechain;

    /** The same as {@link #setEnabled}. */
    public final void setOn(Parameter<Boolean> on) {
        this.setEnabled(on);
    }

    /** The same as {@link #getEnabled}. */
    public final Parameter<Boolean> getOn() {
        return this.getEnabled();
    }

    public final void setSidechain(Clip sidechain) {
        if (this.sidechain != null) {
            this.removeChild(this.sidechain.getLocalName(), false);
        }
        this.sidechain = sidechain;
        if (sidechain != null) {
            sidechain.asItem().label = "Sidechain";
            this.addChild(sidechain, false);
        }
    }

    @Override
    public final Clip getSidechain() {
        return this.sidechain;
    }
}
