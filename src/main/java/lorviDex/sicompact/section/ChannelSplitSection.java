/*
 * Builds the main strips by handing each build to a delegate section. The first call gets a
 * LeftRight builder and later calls get a Mono builder; both read addresses in mode 4. The outer
 * class only counts and delegates, so all of its own factory methods return null. Mono reuses
 * MixSection behaviour with a plain name, no dynamics and header index 1. LeftRight also selects
 * its route target, uses header index 0 and has no delay control.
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
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.param.Parameter;
import lorviDex.si.address.SiParamAddresses;
import lorviDex.sicontrols.NamedControls;
import lorviDex.sicontrols.SiStripBuilder;
import lorviDex.simixer.SiMixerDevice;
import lorviDex.sisection.SiSectionBuilder;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;
import lorviDex.send2.ChannelStripBuilder;

public final class ChannelSplitSection extends SiSectionBuilder<SiMixerDevice, SiParamAddresses> {

    ChannelSplitSection(SectionFactory builder, Channel type) {
        super(builder, type);
    }

    @Override
    public final ChannelStrip build() {
        final Mono builder;
        // Count 0 is the first main strip, so with a main width of 2 the calls yield LR and then
        // Mono.
        if (count == 0) {
            builder = new LeftRight(parent, target);
        } else {
            builder = new Mono(parent, target);
        }
        // The delegate receives this section's counters, which then advance; this overwrites the
        // count set in the delegate constructors.
        builder.count = count++;
        builder.total = total++;
        return builder.build();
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
        return null;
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
    public final Control createInput() {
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

    static class Mono extends MixSection {

        Mono(ChainBuilder<SiMixerDevice> builder, Channel type) {
            super(builder, type);
            // Mode 4 makes SiCompactParams apply the main-strip address and label rules.
            addressMode = 4;
            this.count = 1;
        }

        @Override
        public ControlGroup createBody() {
            return new NamedControls(this, "Mono");
        }

        @Override
        public final DynamicsDevice createRaw() {
            return null;
        }

        @Override
        public ChannelStripBuilder<?> createHeader() {
            return new SiStripBuilder(this, 1);
        }
    }

    static final class LeftRight extends Mono {

        LeftRight(ChainBuilder<SiMixerDevice> builder, Channel type) {
            super(builder, type);
            this.count = 0;
        }

        @Override
        public final RouteTarget getDefaultConfig() {
            final RouteTarget config;
            (config = super.getDefaultConfig()).selected = true;
            return config;
        }

        @Override
        public final ControlGroup createBody() {
            return new NamedControls(this, "LR");
        }

        @Override
        public final ChannelStripBuilder<?> createHeader() {
            return new SiStripBuilder(this, 0);
        }

        @Override
        public final LevelPanBase createDelay() {
            return null;
        }
    }
}
