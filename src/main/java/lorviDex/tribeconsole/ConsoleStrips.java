package lorviDex.tribeconsole;

import lorviDex.band.BandGroup;
import lorviDex.band.Bone;
import lorviDex.channel12.AbstractChannel;
import lorviDex.channel19.ChannelStrip;
import lorviDex.channel19.DelaySection;
import lorviDex.channel19.EqSection;
import lorviDex.channel19.GroupSection;
import lorviDex.channel19.InsertSection;
import lorviDex.channel19.LinkSection;
import lorviDex.channel19.PreampSection;
import lorviDex.channels3.Channel;
import lorviDex.channelstrip2.ChannelStripFactory;
import lorviDex.context.ChannelContext;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.format.Format;
import lorviDex.param.Parameter;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.strips.RouteTarget;

/**
 * The strip builders of the UDP 10023 family, one per channel type of {@link ConsoleLayout}, in
 * the pattern of channels4: each names its strips under their OSC address (/ch/01, /auxin/01,
 * /fxrtn/01, /bus/01, /mtx/01, /main/st and /main/m, /dca/1) and puts the channel19 sections and
 * the channelstrip2 mix section together as the public protocol documentation lists them for that
 * type.
 */
public final class ConsoleStrips extends ChainBuilder<ConsoleData> {

    public ConsoleStrips(ConsoleData source, ChannelContext options) {
        super(source, options);
    }

    @Override
    protected StageBuilder<ConsoleData> createBuilder(Channel channel) {
        return new Stage(this, channel);
    }

    /** The builder of the strips of one channel type. */
    static final class Stage extends AbstractChannel<ConsoleData> {

        Stage(ConsoleStrips parent, Channel channel) {
            super(parent, channel);
        }

        private boolean is(Channel type) {
            return this.target == type;
        }

        private ConsoleLayout layout() {
            return (ConsoleLayout) this.node.mixer;
        }

        @Override
        public String buildName() {
            final ConsoleLayout l = layout();
            final String n = Format.format(this.count + 1);
            if (is(l.input)) {
                outputName = "/ch/" + n;
            } else if (is(l.aux)) {
                outputName = "/auxin/" + n;
            } else if (is(l.fxReturn)) {
                outputName = "/fxrtn/" + n;
            } else if (is(l.mix)) {
                outputName = "/bus/" + n;
            } else if (is(l.matrix)) {
                outputName = "/mtx/" + n;
            } else if (is(l.main)) {
                outputName = this.count == 0 ? "/main/st" : "/main/m";
            } else {
                outputName = "/dca/" + (this.count + 1);
                return String.valueOf(this.count + 1);
            }
            return n;
        }

        /** The solo switches count the strips in layout order from 1. */
        @Override
        public Parameter<Boolean> createSoloParam() {
            return soloSwitch(0);
        }

        @Override
        public RouteTarget createRouteTarget() {
            final RouteTarget target = new RouteTarget(slot, mode);
            target.label = outputName;
            return target;
        }

        @Override
        public ControlGroup createControlGroup() {
            final ConsoleLayout l = layout();
            final String label;
            if (is(l.main)) {
                label = this.count == 0 ? "Main LR" : "Mono";
            } else {
                label = this.type.shortName + " " + name;
            }
            final ChannelStrip config = new ChannelStrip(this, label);
            if (is(l.input) || is(l.aux)) {
                config.bindSource(this, channelStrip);
            }
            return config;
        }

        /** Inputs have trim, polarity and low cut; aux inputs trim and polarity. */
        @Override
        public DynamicsDevice createDynamics() {
            final ConsoleLayout l = layout();
            if (!is(l.input) && !is(l.aux)) {
                return null;
            }
            final PreampSection preamp = new PreampSection();
            preamp.setTrim(this);
            preamp.setInvert(this);
            if (is(l.input)) {
                preamp.inputStage = new PreampSection.PreampHighPass(outputName, this);
                preamp.setBones(new Bone[] {preamp.inputStage});
            }
            return preamp;
        }

        /**
         * Fader and on switch under "/mix" (a DCA has them at its own address); pan, stereo and
         * mono bus switches where the type has them, and the sends the layout routes the type to.
         */
        @Override
        public ChannelStripBuilder<?> createBuilder() {
            final ConsoleLayout l = layout();
            final ChannelStripFactory factory = new ChannelStripFactory(this, is(l.dca) ? "" : "/mix");
            if (is(l.input) || is(l.aux) || is(l.fxReturn) || is(l.mix)) {
                factory.enableMono().enableSends();
                factory.mono = true;
            } else if (is(l.main) && this.count == 0) {
                factory.enableMono();
            }
            return factory;
        }

        @Override
        public Control createControl() {
            return null;
        }

        @Override
        public Control createMeter() {
            return null;
        }

        /** Four bands on inputs and returns, six with shelving bands on the outputs. */
        @Override
        public BandGroup createBandGroup() {
            final ConsoleLayout l = layout();
            if (is(l.dca)) {
                return null;
            }
            final boolean input = is(l.input) || is(l.aux) || is(l.fxReturn);
            return new EqSection(this, input ? 4 : 6, !input);
        }

        @Override
        public BandShape createBandShape() {
            return null;
        }

        @Override
        public ChannelGroup createChannelGroup() {
            final ConsoleLayout l = layout();
            if (is(l.input) || is(l.aux) || is(l.fxReturn) || is(l.mix)) {
                return new GroupSection(this).createGroups();
            }
            return null;
        }

        @Override
        public LevelPanBase createLevelPan() {
            return is(layout().input) ? new DelaySection(this) : null;
        }

        @Override
        protected InsertEffect createInsert() {
            final ConsoleLayout l = layout();
            if (is(l.input) || is(l.mix) || is(l.matrix) || is(l.main)) {
                return new InsertSection(this);
            }
            return null;
        }

        /** Two neighbours share one link switch; the first of the pair makes it. */
        @Override
        public SwitchDevice createSwitch() {
            final ConsoleLayout l = layout();
            if (is(l.main) || is(l.dca)) {
                return null;
            }
            if (this.number % 2 == 0) {
                return new LinkSection(this);
            }
            return previous == null ? null : previous.link;
        }
    }
}
