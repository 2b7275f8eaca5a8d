/*
 * Builds matrix strips in address mode 3, named from Mtx 1 upward. Each strip gets a SiBandShape
 * condition and header index 0, but no dynamics, gate or input control.
 */
package lorviDex.sicompact.section;

import lorviDex.channels3.Channel;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.Gate;
import lorviDex.format.Format;
import lorviDex.help.HelpInfo;
import lorviDex.sicontrols.NamedControls;
import lorviDex.sicontrols.SiBandShape;
import lorviDex.sicontrols.SiStripBuilder;
import lorviDex.strips.ChannelStrip;
import lorviDex.send2.ChannelStripBuilder;

public final class MatrixSection extends SectionBase {

    public MatrixSection(SectionFactory builder, Channel type) {
        super(builder, type);
        // Mode 3 selects the matrix address rules in SiCompactParams.
        addressMode = 3;
    }

    @Override
    public final ChannelStrip build() {
        final ChannelStrip handle;
        (handle = super.build()).target.selected = true;
        handle.sendRouting2 = new HelpInfo();
        return handle;
    }

    @Override
    public final DynamicsDevice createRaw() {
        return null;
    }

    @Override
    protected final Gate createLevel() {
        return null;
    }

    @Override
    public final BandShape createCondition() {
        return new SiBandShape(this);
    }

    @Override
    public final ControlGroup createBody() {
        String name = "Mtx " + Format.number(count + 1);
        return new NamedControls(this, name);
    }

    @Override
    public final ChannelStripBuilder<?> createHeader() {
        return new SiStripBuilder(this, 0);
    }

    @Override
    public final Control createInput() {
        return null;
    }
}
