package lorviDex.sicontrols;

import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.Gate;
import lorviDex.sisection.SiSectionBuilder;

/**
 * Stand-in: the builder of the gate of a Soundcraft Si input strip; it builds none, so the strip
 * has no gate, since the Si parameter map of the gate is not part of this build.
 */
public final class GateBuilder<S extends SiSectionBuilder<?, ?>> extends ControlBase<Gate, S> {

    public GateBuilder(S section) {
        super(section);
    }

    @Override
    public Gate build() {
        return null;
    }
}
