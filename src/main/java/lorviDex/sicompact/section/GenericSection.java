/*
 * Builds the FxSnd strips: each build makes a mono strip with one labelled control group and a
 * negative route index. Every other factory method returns null. SectionFactory keeps one instance
 * of this class for the fxSend channel type, because createSection gives that type no builder.
 */
package lorviDex.sicompact.section;

import lorviDex.band.BandGroup;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.channels3.Channel;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.format.Format;
import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;
import lorviDex.observable.Observables;
import lorviDex.values.ParamConstant;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;
import lorviDex.send2.ChannelStripBuilder;

public final class GenericSection<T extends DataSource<?>> extends StageBuilder<T> {

    public GenericSection(ChainBuilder<T> builder, Channel type) {
        super(builder, type);
    }

    @Override
    public final ChannelStrip build() {
        final ChannelStrip handle;
        (handle = new ChannelStrip.Mono()).target = new RouteTarget(-1 + -1 * count, target);
        handle.setConfig(createBody());
        // createBody reads count above, before advance() is called.
        advance();
        return handle;
    }

    @Override
    public final Parameter<Boolean> createEnabledGate() {
        return null;
    }

    @Override
    public final RouteTarget getDefaultConfig() {
        return null;
    }

    @Override
    public final ControlGroup createBody() {
        final ControlGroup source;
        (source = new ControlGroup()).add(new ParamConstant<>(
                Observables.of(""), "FxSnd " + Format.format(count + 1)));
        return source;
    }

    @Override
    public final DynamicsDevice createRaw() {
        return null;
    }

    @Override
    public final ChannelStripBuilder<?> createHeader() {
        return null;
    }

    @Override
    public final Control createLayer() {
        return null;
    }

    @Override
    public final BandGroup createLayout() {
        return null;
    }

    @Override
    public final BandShape createCondition() {
        return null;
    }

    @Override
    public final LevelPanBase createDelay() {
        return null;
    }

    @Override
    public final ChannelStrip createInitialState() {
        return null;
    }

    @Override
    public final ChannelGroup createGroups() {
        return null;
    }

    @Override
    public final Control createInput() {
        return null;
    }
}
