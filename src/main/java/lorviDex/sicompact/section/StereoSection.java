/*
 * Builds aux strips in address mode 1, named from ST 1 upward. Only the second DynamicsBuilder
 * flag is set, and the other parts come from SectionBase.
 */
package lorviDex.sicompact.section;

import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.format.Format;
import lorviDex.help.HelpInfo;
import lorviDex.sicontrols.DynamicsBuilder;
import lorviDex.sicontrols.NamedControls;
import lorviDex.strips.ChannelStrip;

public final class StereoSection extends SectionBase {

    StereoSection(SectionFactory builder, Channel type) {
        super(builder, type);
        addressMode = 1;
    }

    @Override
    public final DynamicsDevice createRaw() {
        return new DynamicsBuilder(this, false, true).build();
    }

    @Override
    public final ChannelStrip build() {
        final ChannelStrip handle;
        (handle = super.build()).target.selected = true;
        handle.sendRouting2 = new HelpInfo();
        return handle;
    }

    @Override
    public final ControlGroup createBody() {
        String name = "ST " + Format.number(count + 1);
        return new NamedControls(this, name);
    }
}
