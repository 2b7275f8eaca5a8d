package lorviDex.sisession;

import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.format.Format;
import lorviDex.sectioncontrols.NamedControlGroup;
import lorviDex.sectioncontrols.SectionPreamp;
import lorviDex.sicompact.section.SectionBase;
import lorviDex.sicompact.section.SectionFactory;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;

public final class DcaSession extends SectionBase {
    public DcaSession(SectionFactory owner, Channel type) {
        super(owner, type);
        // Marks this section as the DCA type.
        sectionType = 5;
    }

    @Override public final ChannelStrip createBaseSection() {
        // config must exist before the strip is built from it.
        config = createConfig();
        strip = new ChannelStrip.Mono(false);
        strip.target = new RouteTarget(channel, label);
        strip.setConfig(createNameParam());
        strip.setPreamp(new SectionPreamp(this));
        strip.outputs = createOutputs();
        // Called last, once target, name, preamp and outputs are on the strip.
        finishSetup();
        return strip;
    }

    @Override public final ControlGroup createNameParam() {
        // Numbers are one-based: index 0 becomes "DCA 1".
        String name = "DCA " + Format.formatNumber(index + 1);
        return new NamedControlGroup(this, name);
    }
}
