package lorviDex.sicontrols;

import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.sisection.SiSectionBuilder;

/**
 * Stand-in: the builder of the input stage of a Soundcraft Si strip (gain, trim, polarity and
 * filters); it builds none, so the strip has no preamp, since the Si parameter map of that stage
 * is not part of this build.
 */
public final class DynamicsBuilder extends ControlBase<DynamicsDevice, SiSectionBuilder<?, ?>> {

    /** The two flags say which settings the section's input stage has; unused here. */
    public DynamicsBuilder(SiSectionBuilder<?, ?> section, boolean first, boolean second) {
        super(section);
    }

    @Override
    public DynamicsDevice build() {
        return null;
    }
}
