package lorviDex.tribeconsole;

import lorviDex.bounds.IntRange;
import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.format.Format;
import lorviDex.mixer.MixerRoutingSpec;
import lorviDex.scale.TickMark;
import lorviDex.scaletypes.DbScale;

/**
 * The value ranges of the OSC consoles (UDP 10023 and 10024 families) as their public OSC protocol
 * documentation gives them. The consoles send every number as a float from 0 to 1, so the stored
 * value is that position and only the number shown is scaled: faders on the four-piece dB law up
 * to +10 dB, pan from -100 to +100, EQ frequency 20 Hz to 20 kHz, gain +-15 dB, Q 10 to 0.3, low
 * cut 20 to 400 Hz, trim +-18 dB, delay 0.3 to 500 ms and preamp gain -12 to +60 dB. The
 * dynamics of the strips are not built in this build, so their contexts are none.
 */
public class OscRanges extends MixerRoutingSpec {
    /** The colour names the consoles use in "/config/color", 0 to 15. */
    static final String[] COLOURS = {"OFF", "RD", "GN", "YE", "BL", "MG", "CY", "WH",
        "OFFi", "RDi", "GNi", "YEi", "BLi", "MGi", "CYi", "WHi"};

    public OscRanges(DataSource<?> source) {
        super(source);
        final Choice[] colours = new Choice[COLOURS.length];
        for (int i = 0; i < colours.length; i++) {
            colours[i] = new Choice(COLOURS[i], i, i);
        }
        choices.put("color", new ChoiceParam("Color", colours));
        choices.put("icon", new IntRange(1, 74));
    }

    /** The taps of a send to a matrix (/bus/NN/mix/MM/type). */
    @Override
    public Context mixTap() {
        return taps(5);
    }

    /** The taps of a send to a mix bus (/ch/NN/mix/MM/type), with the group tap. */
    @Override
    public Context fxTap() {
        return taps(6);
    }

    private static Context taps(int count) {
        final String[] names = {"IN/LC", "<-EQ", "EQ->", "PRE", "POST", "GRP"};
        final Choice[] list = new Choice[count];
        for (int i = 0; i < count; i++) {
            list[i] = new Choice(names[i], i, i);
        }
        return new ChoiceParam("Tap", list);
    }

    @Override
    public Context createLevel() {
        return new Scale("Gain", -12f, 60f, 0.5f, false, "dB");
    }

    @Override
    public Context createGain() {
        return null;
    }

    @Override
    public Context createDelay() {
        return new Scale("Delay", 0.3f, 500f, 0.1f, false, "ms");
    }

    @Override
    public Context createSidechain() {
        return null;
    }

    @Override
    public Context createPan() {
        return new Scale("Pan", -100f, 100f, 2f, false, "");
    }

    @Override
    public Context createThreshold() {
        return null;
    }

    @Override
    public Context createAttack() {
        return null;
    }

    @Override
    public Context createHold() {
        return null;
    }

    @Override
    public Context createGateAttack() {
        return null;
    }

    @Override
    public Context createMakeupGain() {
        return null;
    }

    @Override
    public Context createSend() {
        return new Scale(new DbScale(10, "Send"));
    }

    @Override
    public Context createKnee() {
        return null;
    }

    @Override
    public Context createRatio() {
        return null;
    }

    @Override
    public Context createGateRelease() {
        return null;
    }

    @Override
    public Context createGateThreshold() {
        return null;
    }

    @Override
    public Context createLevelScale() {
        return new Scale(new DbScale());
    }

    @Override
    public Context createLowCut() {
        return new Scale("Low Cut", 20f, 400f, 100f, true, "Hz");
    }

    @Override
    public Context createFreq() {
        return new Scale("Freq", 20f, 20000f, 200f, true, "Hz");
    }

    @Override
    public Context createEqGain() {
        return new Scale("Gain", -15f, 15f, 0.25f, false, "dB");
    }

    @Override
    public Context createEqQ() {
        return new Scale("Q", 10f, 0.3f, 71f, true, "");
    }

    @Override
    public Context createTrim() {
        return new Scale("Trim", -18f, 18f, 0.25f, false, "dB");
    }

    /**
     * A number the console keeps as a position from 0 to 1: stored as that position, shown from
     * min to max, linearly in steps of step or logarithmically in step steps, or on a fader law.
     */
    static final class Scale extends Context {
        private final String label;
        private final float min;
        private final float max;
        private final boolean log;
        private final String unit;
        private final int decimals;
        private final Context law;

        Scale(String label, float min, float max, float step, boolean log, String unit) {
            super(log ? 1f / step : step / Math.abs(max - min));
            this.label = label;
            this.min = min;
            this.max = max;
            this.log = log;
            this.unit = unit;
            this.decimals = log ? 1 : lorviDex.ranges.FloatRange.decimalsOf(step);
            this.law = null;
            this.defaultValue = log ? 0f : Math.max(0f, Math.min(1f, -min / (max - min)));
        }

        Scale(Context law) {
            super(law.minStep);
            this.label = law.getName();
            this.min = 0f;
            this.max = 1f;
            this.log = false;
            this.unit = law.getUnit();
            this.decimals = 1;
            this.law = law;
            this.defaultValue = law.fromValue(0f);
        }

        @Override
        public String getName() {
            return label;
        }

        @Override
        public String getUnit() {
            return unit;
        }

        @Override
        public float toDisplay(float normalized) {
            final float n = limit(normalized);
            if (law != null) return law.toValue(n);
            return log ? (float) (min * Math.pow(max / min, n)) : min + n * (max - min);
        }

        @Override
        public float fromDisplay(float display) {
            if (law != null) return law.fromValue(display);
            return limit(log ? (float) (Math.log(display / min) / Math.log(max / min)) : (display - min) / (max - min));
        }

        @Override
        public String formatDisplayShort(float normalized) {
            if (law != null) return law.formatDisplayShort(normalized);
            return log ? Format.compact(toDisplay(normalized)) : Format.format(toDisplay(normalized), decimals, false);
        }

        @Override
        public int getDisplayMode() {
            return min < 0 && max > 0 ? 1 : 0;
        }

        @Override
        public TickMark[] getTicks() {
            return law != null ? law.getTicks() : super.getTicks();
        }
    }
}
