/*
 * Section that builds a mono channel strip for one DCA, using the address mode 5 set at
 * construction, and names the strip by its position.
 */
package lorviDex.sisession;

import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.format.Format;
import lorviDex.sicontrols.NamedControls;
import lorviDex.sectioncontrols.SectionPreamp;
import lorviDex.sicompact.section.SectionBase;
import lorviDex.sicompact.section.SectionFactory;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;

public final class DcaSession extends SectionBase {
    public DcaSession(SectionFactory owner, Channel type) {
        super(owner, type);
        addressMode = 5;
    }

    @Override public final ChannelStrip build() {
        // The addresses must be resolved before the strip's parts read them.
        addresses = resolveAddresses();
        // The strip is stored in result as well as returned.
        final ChannelStrip strip = result = new ChannelStrip.Mono(false);
        strip.target = new RouteTarget(total, target);
        strip.setConfig(createBody());
        strip.setPreamp(new SectionPreamp(this));
        strip.collector = createContext();
        // finishSetup runs last, after the target, body, preamp and collector are set.
        finishSetup();
        return strip;
    }

    @Override public final ControlGroup createBody() {
        // count is zero-based, so count 0 gives the name DCA followed by 1.
        String name = "DCA " + Format.formatNumber(count + 1);
        return new NamedControls(this, name);
    }
}
