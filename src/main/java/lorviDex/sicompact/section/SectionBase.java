/*
 * Default strip builder: it is used directly for input channels in address mode 0 and extended by
 * the stereo, mix and matrix builders. It resolves the address table on every build, then supplies
 * the strip parts. These are named controls, dynamics, gate, layer, bands, level and pan, and a
 * mono initial state.
 */
package lorviDex.sicompact.section;

import lorviDex.band.BandGroup;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.channels3.Channel;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.Gate;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.format.Format;
import lorviDex.param.Parameter;
import lorviDex.si.address.SiParamAddresses;
import lorviDex.sicontrols.DynamicsBuilder;
import lorviDex.sicontrols.GateBuilder;
import lorviDex.sicontrols.LayerBuilder;
import lorviDex.sicontrols.NamedControls;
import lorviDex.sicontrols.SiBandGroup;
import lorviDex.sicontrols.SiLevelPan;
import lorviDex.sicontrols.SiStripBuilder;
import lorviDex.simixer.SiMixerDevice;
import lorviDex.sisection.SiSectionBuilder;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;
import lorviDex.send2.ChannelStripBuilder;

public class SectionBase extends SiSectionBuilder<SiMixerDevice, SiParamAddresses> {

    public SectionBase(ChainBuilder<SiMixerDevice> builder, Channel type) {
        super(builder, type);
        addressMode = 0;
    }

    @Override
    public ChannelStrip build() {
        // Addresses are resolved afresh on every build, before the inherited build runs;
        // subclasses read them later, as MixSection.onSectionReady does.
        addresses = resolveAddresses();
        return super.build();
    }

    @Override
    public void onSectionReady(ChannelStrip handle) {
        // Clears return routing for every strip; MixSection calls this first before adding its own
        // step.
        result.returnRouting = null;
    }

    @Override
    public final Parameter<Boolean> createEnabledGate() {
        return null;
    }

    @Override
    public RouteTarget getDefaultConfig() {
        // The route index uses the running total, while the names use the per-type count.
        return new RouteTarget(total, target);
    }

    @Override
    public ControlGroup createBody() {
        // Numbering is one-based: count 0 gives CH 1.
        String name = "CH " + Format.number(count + 1);
        return new NamedControls(this, name);
    }

    @Override
    public DynamicsDevice createRaw() {
        return new DynamicsBuilder(this, true, true).build();
    }

    protected Gate createLevel() {
        return new GateBuilder<>(this).build();
    }

    @Override
    public ChannelStripBuilder<?> createHeader() {
        return new SiStripBuilder(this, 0).prepare().complete();
    }

    @Override
    public final Control createLayer() {
        return new LayerBuilder<>(this).build();
    }

    @Override
    public final BandGroup createLayout() {
        // The parent must be a SectionFactory or the cast fails; SectionFactory answers false to
        // isMultiChannel.
        return new SiBandGroup(this, ((SectionFactory) parent).isMultiChannel());
    }

    @Override
    public BandShape createCondition() {
        return null;
    }

    @Override
    public LevelPanBase createDelay() {
        return new SiLevelPan(this, settings.levelPan);
    }

    @Override
    public final ChannelStrip createInitialState() {
        return new ChannelStrip.Mono();
    }

    @Override
    public final ChannelGroup createGroups() {
        return null;
    }

    @Override
    public Control createInput() {
        // The input control is the gate from createLevel, so subclasses that return null there get
        // none.
        return createLevel();
    }
}
