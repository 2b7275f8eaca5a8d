/*
 * Builds mix strips in address mode 2, named from Mix 1 upward, with both DynamicsBuilder flags
 * false and no gate or input control. It is also the base of the main-strip Mono builder, which
 * overrides createBody and createRaw, so those two methods are left non-final.
 */
package lorviDex.sicompact.section;

import lorviDex.pipeline.ChainBuilder;
import lorviDex.channels3.Channel;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.Gate;
import lorviDex.format.Format;
import lorviDex.sicontrols.DynamicsBuilder;
import lorviDex.sicontrols.NamedControls;
import lorviDex.sicontrols.OutputLink;
import lorviDex.sicontrols.SiBandShape;
import lorviDex.simixer.SiMixerDevice;
import lorviDex.strips.ChannelStrip;

public class MixSection extends SectionBase {

    MixSection(ChainBuilder<SiMixerDevice> builder, Channel type) {
        super(builder, type);
        addressMode = 2;
    }

    @Override
    public final void onSectionReady(ChannelStrip handle) {
        // Keeps the base step that clears returnRouting, then adds an OutputLink only when the
        // resolved addresses have a setup address.
        super.onSectionReady(handle);
        if (addresses.getSetupAddr() != null) {
            new OutputLink(this, handle, node);
        }
    }

    @Override
    public ControlGroup createBody() {
        String name = "Mix " + Format.number(count + 1);
        return new NamedControls(this, name);
    }

    @Override
    public DynamicsDevice createRaw() {
        return new DynamicsBuilder(this, false, false).build();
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
    public final Control createInput() {
        return null;
    }
}
