package lorviDex.sicontrols;

import lorviDex.control.Control;
import lorviDex.dynamics2.ControlBase;
import lorviDex.sisection.SiSectionBuilder;

/**
 * Stand-in: the builder of the compressor of a Soundcraft Si strip; it builds none, so the strip
 * has no dynamics, since the Si parameter map of the compressor is not part of this build.
 */
public final class LayerBuilder<S extends SiSectionBuilder<?, ?>> extends ControlBase<Control, S> {

    public LayerBuilder(S section) {
        super(section);
    }

    @Override
    public Control build() {
        return null;
    }
}
