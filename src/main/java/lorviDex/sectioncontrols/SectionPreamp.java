package lorviDex.sectioncontrols;

import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.sisection.SiSectionBuilder;

/**
 * Stand-in: the settings a Soundcraft Si DCA strip keeps in place of a preamp; it binds none,
 * since the Si parameter map of a DCA is not part of this build.
 */
public final class SectionPreamp extends DynamicsDevice {

    public SectionPreamp(SiSectionBuilder<?, ?> section) {
    }
}
