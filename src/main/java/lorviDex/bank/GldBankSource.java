package lorviDex.bank;

import lorviDex.band.BandGroup;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.device2.Device;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.NodeSource;
import lorviDex.pipeline.StageBuilder;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.values.ParamConstant;

/**
 * Base of the data models of the GLD-style mixer engines: the data source their automix channels
 * and FX racks are built from, which also holds the bank presets of the racks.
 */
public abstract class GldBankSource<T extends MixerBase> extends DataSource<T> {

    protected GldBankSource(Device device) {
        super(device);
    }

    /**
     * One strip for each channel of the layout's types, named by its type and number ("Ch 1",
     * "FxRet 2") as a console shows it until it reports a name of its own. Which console values
     * the strips of these families have is not known to this build, so a strip carries its name
     * only.
     */
    @Override
    public NodeSource createNodeSource(ChannelContext options) {
        return new ChainBuilder<GldBankSource<T>>(this, options) {
            @Override
            protected StageBuilder<GldBankSource<T>> createBuilder(Channel channel) {
                return new NamedStrip<>(this, channel);
            }
        };
    }

    /** Builds the named strips of one channel type. */
    static final class NamedStrip<S extends GldBankSource<?>> extends StageBuilder<S> {
        NamedStrip(ChainBuilder<S> parent, Channel channel) {
            super(parent, channel);
        }

        @Override
        protected ControlGroup createBody() {
            final String name = this.target.shortName + " " + this.label;
            final ControlGroup group = new ControlGroup();
            group.setName(new ParamConstant<>(Observables.of(name), name));
            return group;
        }

        @Override
        protected Parameter<Boolean> createEnabledGate() {
            return null;
        }

        @Override
        protected DynamicsDevice createRaw() {
            return null;
        }

        @Override
        protected ChannelStripBuilder<?> createHeader() {
            return null;
        }

        @Override
        protected Control createInput() {
            return null;
        }

        @Override
        protected BandGroup createLayout() {
            return null;
        }

        @Override
        protected BandShape createCondition() {
            return null;
        }

        @Override
        protected ChannelGroup createGroups() {
            return null;
        }

        @Override
        protected LevelPanBase createDelay() {
            return null;
        }
    }
}
