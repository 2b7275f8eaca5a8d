package lorviDex.dynamics2;

import lorviDex.menu.TypedKey;

/**
 * Keys of the model nodes of a strip and its parts. A parameter's path joins the keys of the nodes
 * above it with dots, for example "gate.attack" or "mix.sends.3.fader"; saved settings and remote
 * control use these paths, so the keys must not change.
 *
 * <p>The nested classes group the keys of one part; the lower-case names are the same keys as the
 * files that use them spell them.
 */
public final class ParamIds {
    public static final String ON = "on";
    public static final String ACTIVE = "active";
    public static final String ENABLED = "enabled";
    public static final String MUTE = "mute";
    public static final String SOLO = "solo";
    public static final String GAIN = "gain";
    public static final String OUT_GAIN = "outGain";
    public static final String LEVEL = "level";
    public static final String INPUT = "input";
    public static final String OUTPUT = "output";
    public static final String MAIN = "main";
    public static final String MAIN_ROUTE = "mainRoute";
    public static final String MODE = "mode";
    public static final String TYPE = "type";
    public static final String FREQ = "freq";
    public static final String FREQUENCY = FREQ;
    public static final String Q = "q";
    public static final String WIDTH = "width";
    public static final String PAD = "pad";
    public static final String PHANTOM = "p48";
    public static final String PHANTOM_STATE = "p48State";
    public static final String DELAY = "delay";
    public static final String DELAY_TIME = "time";
    public static final String DUCKER = "ducker";
    public static final String AUTO_TIME = "autoTime";
    public static final String SOFT_KNEE = "softKnee";
    public static final String FILTER_TYPE = "filterType";
    public static final String FILTER_FREQUENCY = "filterFreq";
    public static final String EQ_ENABLE = "eqOn";
    public static final String EQ_FREQUENCY = "eqFreq";
    public static final String PREAMP_ENABLE = "preampOn";
    public static final String PREAMP_GAIN = "preampGain";
    public static final String PHASER_MODE = "phaserMode";
    public static final TypedKey<Float> MIX = TypedKey.floatKey("mix");
    public static final TypedKey<Float> SPREAD = TypedKey.floatKey("spread");
    public static final TypedKey<Boolean> BYPASS = TypedKey.booleanKey("bypass");
    public static final TypedKey<Float> FADER = TypedKey.floatKey("fader");
    public static final TypedKey<Float> PAN = TypedKey.floatKey("pan");
    public static final TypedKey<Float> THRESHOLD = TypedKey.floatKey("thr");
    public static final TypedKey<Float> SEND_LEVEL = TypedKey.floatKey("sendLevel");
    /** The gain and the phantom power switch of a preamp. */
    public static final TypedKey<Float> GAIN_KEY = TypedKey.floatKey(GAIN);
    public static final TypedKey<Boolean> PHANTOM_KEY = TypedKey.booleanKey(PHANTOM);

    public static final String on = ON;
    public static final String enabled = ENABLED;
    public static final String gain = GAIN;
    public static final String level = LEVEL;
    public static final String mix = "mix";
    public static final String mode = MODE;
    public static final String freq = FREQ;
    public static final String frequency = FREQ;
    public static final String slope = "slope";
    public static final String bypass = "bypass";
    public static final String delay = DELAY;
    public static final String insert = "ins";
    public static final String action = "action";
    public static final String root = "mix";
    public static final String busConfig = "busCfg";
    public static final TypedKey<Integer> busConfigType = TypedKey.intKey("busType");
    public static final String autoQ = "autoQ";
    public static final String noise = "noise";
    public static final String killDry = "killDry";
    public static final String polarity = "polarity";
    public static final String master = "master";
    /** First part of the path of every channel parameter. */
    public static final String channelPrefix = root;
    /** Monitor section keys. */
    public static final String dimId = "dim";
    public static final String dimAttId = "dimAtt";
    public static final String delayId = DELAY;
    public static final String monoId = "mono";

    private ParamIds() {
    }

    /** Current keys for names that older settings spell differently. */
    public static final class Aliases {
        public static final String PHANTOM = ParamIds.PHANTOM;

        private Aliases() {
        }
    }

    /** A key that callers read as key, id or name. */
    public static final class Name {
        public final String key;
        public final String id;
        public final String name;

        public Name(String key) {
            this.key = key;
            this.id = key;
            this.name = key;
        }

        @Override
        public String toString() {
            return this.key;
        }
    }

    /** The strip header: fader, on, pan and the sends. */
    public static final class strip {
        public static final String on = ON;
        public static final String onRaw = "onRaw";
        public static final String fader = "fader";
        public static final String level = fader;
        public static final String pan = "pan";
        public static final String tap = "tap";
        public static final String stereoOn = "st";
        public static final String monoOn = "monoOn";
        public static final String monoLevel = "monoLvl";

        private strip() {
        }
    }

    /** Keys below {@link #MIX}. */
    public static final class MixParams {
        public static final String ON = ParamIds.ON;
        public static final String FADER = strip.fader;
        public static final String PAN = strip.pan;
        public static final String LR_ON = "lrOn";
        public static final String MONO_ON = strip.monoOn;
        public static final String MONO_LEVEL = strip.monoLevel;

        private MixParams() {
        }
    }

    public static final class mixKeys {
        public static final String on = ON;
        public static final String pan = strip.pan;

        private mixKeys() {
        }
    }

    public static final class MixIds {
        public static final String SECTION = "mix";

        private MixIds() {
        }
    }

    public static final class LevelIds {
        public static final String ON = ParamIds.ON;
        public static final String PAN = strip.pan;

        private LevelIds() {
        }
    }

    public static final class sendIds {
        public static final Name levelId = new Name(strip.fader);

        private sendIds() {
        }
    }

    /**
     * Channel-wide keys below {@link #root}: the level, on switch and pan that a channel action
     * follows through sends on fader (see ChannelParam, which takes "mix.lvl", "mix.on" and
     * "mix.pan" to the strip's level views).
     */
    public static final class channel {
        public static final String fader = "pan";
        public static final String masterFader = "lvl";
        public static final String inverted = "on";
        public static final String assigned = "lvl";

        private channel() {
        }
    }

    public static final class selection {
        public static final String current = "selCh";

        private selection() {
        }
    }

    /** Dynamics (gate and compressor) keys. */
    public static final class DynamicsParam {
        public static final String THRESHOLD = "thr";
        public static final String RANGE = "range";
        public static final String RATIO = "ratio";
        public static final String KNEE = "knee";
        public static final String SOFT_KNEE = ParamIds.SOFT_KNEE;
        public static final String ATTACK = "attack";
        public static final String HOLD = "hold";
        public static final String RELEASE = "release";
        public static final String GAIN = ParamIds.GAIN;
        public static final String IN_GAIN = "inGain";
        public static final String threshold = THRESHOLD;
        public static final String ratio = RATIO;
        public static final String knee = KNEE;
        public static final String attack = ATTACK;
        public static final String hold = HOLD;
        public static final String release = RELEASE;
        public static final String toggle = ON;
        public static final String input = IN_GAIN;
        public static final String width = WIDTH;
        /** The key of the node of a dynamics part itself. */
        public static final String name = "dyn";
        public static final String id = "lfDamp";

        private DynamicsParam() {
        }

        /** Levels of the two paths of a parallel compressor. */
        public static final class ParallelPath {
            public static final String MAIN_LEVEL = "mainLevel";
            public static final String ALT_LEVEL = "altLevel";

            private ParallelPath() {
            }
        }
    }

    public static final class Dynamics {
        public static final String THRESHOLD = DynamicsParam.THRESHOLD;
        public static final String ATTACK = DynamicsParam.ATTACK;
        public static final String HOLD = DynamicsParam.HOLD;
        public static final String RELEASE = DynamicsParam.RELEASE;
        public static final String GAIN = ParamIds.GAIN;
        public static final String INPUT_GAIN = DynamicsParam.IN_GAIN;
        public static final String LEVEL = ParamIds.LEVEL;
        public static final String DRIVE = "drive";
        public static final String id = ON;
        public static final String range = DynamicsParam.RANGE;
        public static final String ratio = DynamicsParam.RATIO;
        public static final String attack = ATTACK;
        public static final String hold = HOLD;
        public static final String release = RELEASE;

        private Dynamics() {
        }
    }

    /** The gate. */
    public static final class ADyn {
        public static final String THRESHOLD = DynamicsParam.THRESHOLD;
        public static final String RANGE = DynamicsParam.RANGE;
        public static final String ATTACK = DynamicsParam.ATTACK;
        public static final String HOLD = DynamicsParam.HOLD;
        public static final String RELEASE = DynamicsParam.RELEASE;
        public static final String SIDECHAIN = "sc";

        private ADyn() {
        }
    }

    public static final class Compressor {
        public static final String threshold = DynamicsParam.THRESHOLD;
        public static final String ratio = DynamicsParam.RATIO;
        public static final String attack = DynamicsParam.ATTACK;
        public static final String release = DynamicsParam.RELEASE;

        private Compressor() {
        }
    }

    /** Keys that effects bind their values under. */
    public static final class Extended {
        public static final TypedKey<Float> THRESHOLD = TypedKey.floatKey(DynamicsParam.THRESHOLD);
        public static final TypedKey<Float> RATIO = TypedKey.floatKey(DynamicsParam.RATIO);
        public static final TypedKey<Float> ATTACK = TypedKey.floatKey(DynamicsParam.ATTACK);
        public static final TypedKey<Float> RELEASE = TypedKey.floatKey(DynamicsParam.RELEASE);
        public static final TypedKey<Float> VOLUME = TypedKey.floatKey("volume");

        private Extended() {
        }
    }

    public static final class Envelope {
        public static final String ATTACK = DynamicsParam.ATTACK;
        public static final String HOLD = DynamicsParam.HOLD;
        public static final String RELEASE = DynamicsParam.RELEASE;

        private Envelope() {
        }
    }

    public static final class Limiter {
        public static final String KEY = "lim";

        private Limiter() {
        }
    }

    /** Inserts. */
    public static final class Insert {
        public static final String ids = insert;
        public static final Name SLOT = new Name("slot");
        public static final Name kind = new Name("insType");
        /** Whether the menu shows the insert expanded. */
        public static final boolean expanded = true;

        private Insert() {
        }
    }

    public static final class Inserts {
        public static final Name pre = new Name("preIns");
        public static final Name post = new Name("postIns");

        private Inserts() {
        }
    }

    public static final class InsertParams {
        public static final Name SECTION = new Name(insert);

        private InsertParams() {
        }
    }

    public static final class InsertParam {
        public static final String SOURCE = "src";
        public static final String TAP = "tap";
        public static final TypedKey<Integer> LINK = TypedKey.intKey("link");
        public static final TypedKey<Integer> id = TypedKey.intKey("cell");
        public static final String bypass = "bypass";
        public static final String channels = "channels";
        public static final String secondaryChannel = "channel2";
        public static final String outputs = "outputs";
        public static final String outputmode = "outMode";
        public static final String stereoTap = "stereoTap";

        private InsertParam() {
        }
    }

    /** Sidechain and bus sources. */
    public static final class Routing {
        public static final String SOURCE = InsertParam.SOURCE;

        private Routing() {
        }
    }

    public static final class Position {
        public static final String TAP = InsertParam.TAP;

        private Position() {
        }
    }

    public static final class Tap {
        public static final String POINT = InsertParam.TAP;

        private Tap() {
        }
    }

    public static final class BusConfig {
        public static final String TAP = InsertParam.TAP;

        private BusConfig() {
        }
    }

    public static final class SrcGroup {
        public static final String key = "srcGrp";

        private SrcGroup() {
        }
    }

    public static final class Switch {
        public static final String ACTIVE = ParamIds.ACTIVE;

        private Switch() {
        }
    }

    public static final class Key {
        public static final String ID = "id";
        public static final String SOURCE = InsertParam.SOURCE;

        private Key() {
        }
    }

    public static final class Keys {
        public static final String MIC = "mic";

        private Keys() {
        }
    }

    public static final class Naming {
        public static final String LABEL = "name";

        private Naming() {
        }
    }

    public static final class Choice {
        public static final String key = "choice";

        private Choice() {
        }
    }

    public static final class PARAM_INPUT {
        public static final TypedKey<Boolean> id = TypedKey.booleanKey(INPUT);

        private PARAM_INPUT() {
        }
    }

    /** The preamp section. */
    public static final class PreampParams {
        public static final Name SECTION = new Name("preamp");

        private PreampParams() {
        }
    }

    public static final class PreampIds {
        public static final String KEY = GAIN;

        private PreampIds() {
        }
    }

    public static final class PhaseParams {
        public static final Name INVERT = new Name("invert");

        private PhaseParams() {
        }
    }

    public static final class HeadAmp {
        public static final Name gain = new Name(GAIN);

        private HeadAmp() {
        }
    }

    public static final class Preamp {
        public static final String trim = "trim";

        private Preamp() {
        }
    }

    public static final class Input {
        public static final Name section = PreampParams.SECTION;
        public static final String groupKey = "altGrp";
        public static final String inputKey = "altIn";

        private Input() {
        }
    }

    public static final class Inputs {
        public static final String main = "main";

        private Inputs() {
        }
    }

    public static final class IoParam {
        public static final Name section = PreampParams.SECTION;

        private IoParam() {
        }
    }

    public static final class input {
        public static final String name = GAIN;

        private input() {
        }
    }

    /** Keys that stereo linking leaves out. */
    public static final class Linking {
        /** A value that is kept apart on each strip of a linked pair. */
        public static final Name EXCLUDED = new Name("unlinked");

        private Linking() {
        }
    }

    /** Effect send keys. */
    public static final class FX {
        public static final Name send = new Name("fxSend");

        private FX() {
        }
    }

    /** The preamp gain key. */
    public static final class Gain {
        public static final Name KEY = new Name(GAIN);

        private Gain() {
        }
    }

    /** Keys of the parts of a control. */
    public static final class Kind {
        /** The main value of a part, such as the level of an alternative source. */
        public static final String primary = LEVEL;

        private Kind() {
        }
    }
}
