package lorviDex.band;

import lorviDex.audio.Sink;
import lorviDex.choice.Choice;
import lorviDex.convert.Context;
import lorviDex.menu.ModelNode;
import lorviDex.menu.TypedKey;
import lorviDex.param.Parameter;

/**
 * One band of an EQ or one cut filter: on switch, frequency, gain, Q (or bandwidth) and filter type,
 * each bound below the node by its key. A band with an owner lets the owner answer for its curve;
 * one without answers itself. A type parameter whose choices are filter types
 * ({@link TypeOptionFactory}) decides the shape the band draws with.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FilterNode extends ModelNode implements Bone {
    public static final TypedKey<Float> WIDTH = TypedKey.floatKey("width");
    public static final TypedKey<Integer> SLOPE = TypedKey.intKey("slope");

    /** Position of the band in its group, from 0. */
    protected final int index;
    protected final BandController owner;
    private final BandDelegate standalone;
    private String label;
    private String shortName;
    protected Parameter<Boolean> enabled;
    protected Parameter<Float> frequency;
    protected Parameter<Float> gain;
    protected Parameter<Float> q;
    protected Parameter<Float> width;
    protected Parameter<Integer> type;
    protected Parameter<Integer> slope;
    /** Whether the band is in use, such as in the mode the section is in; null when always. */
    protected Parameter<Boolean> condition;

    /** A filter that stands alone and answers for its own curve. */
    public FilterNode() {
        this(0, null);
    }

    public FilterNode(int index, BandController owner) {
        this.index = index;
        this.owner = owner;
        this.standalone = new BandDelegate(null, this);
    }

    public final int getIndex() {
        return this.index;
    }

    public final BandController getOwner() {
        return this.owner;
    }

    // Values

    public final void setEnabled(Parameter<Boolean> enabled) {
        this.enabled = enabled;
        this.bindTyped(ENABLED, enabled);
    }

    public final void setOn(Parameter<Boolean> on) {
        this.setEnabled(on);
    }

    @Override
    public Parameter<Boolean> getEnabled() {
        return this.enabled;
    }

    /** The on switch, as automation lists it. */
    public final Parameter<Boolean> getActive() {
        return this.enabled;
    }

    public final void setFrequency(Parameter<Float> frequency) {
        this.frequency = frequency;
        this.bindTyped(FREQUENCY, frequency);
    }

    public final void setFreq(Parameter<Float> frequency) {
        this.setFrequency(frequency);
    }

    @Override
    public Parameter<Float> getFrequency() {
        return this.frequency;
    }

    public final void setGain(Parameter<Float> gain) {
        this.gain = gain;
        this.bindTyped(GAIN, gain);
    }

    @Override
    public Parameter<Float> getGain() {
        return this.gain;
    }

    public final void setQ(Parameter<Float> q) {
        this.q = q;
        this.bindTyped(Q, q);
    }

    @Override
    public Parameter<Float> getQ() {
        return this.q;
    }

    /** Sets the bandwidth in octaves, for consoles that give it instead of a Q. */
    public final void setWidth(Parameter<Float> width) {
        this.width = width;
        this.bindTyped(WIDTH, width);
    }

    public final Parameter<Float> getWidth() {
        return this.width;
    }

    /** Sets a type whose value packs a second value beside the type (see the model EQ). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void setType(lorviDex.proxy.ParamProxy type) {
        setType((Parameter) type);
    }

    public final void setType(Parameter<Integer> type) {
        this.type = type;
        this.bindTyped(TYPE, type);
    }

    @Override
    public Parameter<Integer> getType() {
        return this.type;
    }

    /** Sets the slope choice of a cut filter. */
    public final void setSlope(Parameter<Integer> slope) {
        this.slope = slope;
        this.bindTyped(SLOPE, slope);
    }

    public final Parameter<Integer> getSlope() {
        return this.slope;
    }

    /** Makes the band count only while the condition holds. */
    public final void bindCondition(Parameter<Boolean> condition) {
        this.condition = condition;
    }

    /** Whether the band is in use now. */
    public final boolean isInUse() {
        if (this.condition == null) {
            return true;
        }
        final Boolean value = this.condition.getValue();
        return value == null || value;
    }

    public final void setNames(String label, String shortName) {
        this.label = label;
        this.shortName = shortName;
    }

    @Override
    public String getLabel() {
        return this.label != null ? this.label : "Band " + (this.index + 1);
    }

    @Override
    public String getShortName() {
        return this.shortName != null ? this.shortName : "B" + (this.index + 1);
    }

    // Curve

    /** The type the band draws with when neither its type parameter nor its owner says. */
    protected int defaultType() {
        return TypeOptionFactory.PEQ;
    }

    /** The filter type the band's type (or slope) parameter has chosen, or -1. */
    protected final int chosenType() {
        int chosen = typeOf(this.type);
        if (chosen < 0) {
            chosen = typeOf(this.slope);
        }
        return chosen;
    }

    private static int typeOf(Parameter parameter) {
        if (parameter == null) {
            return -1;
        }
        final Context context = parameter.getContext();
        final Object value = parameter.getValue();
        if (context == null || !(value instanceof Number)) {
            return -1;
        }
        final Choice[] choices = context.getChoices();
        if (choices == null) {
            return -1;
        }
        for (Choice choice : choices) {
            if (choice.value == ((Number) value).intValue()) {
                return TypeOptionFactory.typeOf(choice);
            }
        }
        return -1;
    }

    @Override
    public int getFilterType(Bone bone, int index) {
        final int chosen = this.chosenType();
        if (chosen >= 0) {
            return chosen;
        }
        return this.owner != null ? this.owner.getFilterType(this, this.index) : this.defaultType();
    }

    @Override
    public float getWidth(int type, Bone bone, int index, float q) {
        if (this.q == null && this.width != null) {
            // Bandwidth in octaves to Q.
            final double n = Math.pow(2, BoneResponse.shown(this.width, 1f));
            q = (float) (Math.sqrt(n) / (n - 1));
        }
        return this.owner != null ? this.owner.getWidth(type, this, this.index, q) : q;
    }

    @Override
    public float getOffset(int type) {
        return this.owner != null ? this.owner.getOffset(type) : 0f;
    }

    @Override
    public boolean processBlock(Sink sink, float[] out, Bone bone, int index, boolean selected) {
        if (!this.isInUse()) {
            sink.flat(out);
            return false;
        }
        if (this.owner != null) {
            return this.owner.processBlock(sink, out, this, this.index, selected);
        }
        return this.standalone.processBlock(sink, out, this, this.index, selected);
    }

    @Override
    public float getHandleX(Viewport viewport, Bone bone, int index) {
        if (this.owner != null) {
            return this.owner.getHandleX(viewport, this, this.index);
        }
        return this.standalone.getHandleX(viewport, this, this.index);
    }

    @Override
    public float getHandleY(Viewport viewport, Bone bone, int index) {
        if (this.owner != null) {
            return this.owner.getHandleY(viewport, this, this.index);
        }
        return this.standalone.getHandleY(viewport, this, this.index);
    }

    @Override
    public void onChildChanged(Bone bone, int index, Object source) {
        if (this.owner != null) {
            this.owner.onChildChanged(this, this.index, source);
        } else {
            this.propagateSelf();
        }
    }

    @Override
    public void notifyChanged(Object source) {
        if (this.owner != null) {
            this.owner.notifyChanged(source);
        } else {
            this.propagateSelf();
        }
    }

    /** A pre filter: a high pass with an on switch and a frequency. */
    public static class Base extends FilterNode {
        public void setOnAutomation(Parameter<Boolean> on) {
            this.setEnabled(on);
        }

        public void setFreqAutomation(Parameter<Float> frequency) {
            this.setFrequency(frequency);
        }

        public final Parameter<Float> getFreqAutomation() {
            return this.frequency;
        }

        public final Parameter<Boolean> getOn() {
            return this.enabled;
        }

        @Override
        public String getLabel() {
            return "High pass";
        }

        @Override
        public String getShortName() {
            return "HP";
        }

        @Override
        protected int defaultType() {
            return TypeOptionFactory.HIGH_PASS_12;
        }
    }

    /** A high pass cut filter, 12 dB/oct unless its slope says otherwise. */
    public static class HighPass extends FilterNode {
        @Override
        public String getLabel() {
            return "High pass";
        }

        @Override
        public String getShortName() {
            return "HP";
        }

        @Override
        protected int defaultType() {
            return TypeOptionFactory.HIGH_PASS_12;
        }
    }

    /** A low pass cut filter, 12 dB/oct unless its slope says otherwise. */
    public static class LowPass extends FilterNode {
        @Override
        public String getLabel() {
            return "Low pass";
        }

        @Override
        public String getShortName() {
            return "LP";
        }

        @Override
        protected int defaultType() {
            return TypeOptionFactory.LOW_PASS_12;
        }
    }

    /** The low cut of a channel filter section. */
    public static class LowCut extends FilterNode {
        @Override
        public String getLabel() {
            return "Low cut";
        }

        @Override
        public String getShortName() {
            return "LC";
        }

        @Override
        protected int defaultType() {
            return TypeOptionFactory.LOW_CUT;
        }
    }

    /** The high cut of a channel filter section. */
    public static class HighCut extends FilterNode {
        @Override
        public String getLabel() {
            return "High cut";
        }

        @Override
        public String getShortName() {
            return "HC";
        }

        @Override
        protected int defaultType() {
            return TypeOptionFactory.HIGH_CUT;
        }
    }

    /**
     * A cut filter whose type parameter picks its slope, 6 dB/oct per step; drawn as a low pass
     * unless a subclass names another type.
     */
    public static class OrderBase extends FilterNode {
        @Override
        public int getFilterType(Bone bone, int index) {
            return TypeOptionFactory.LOW_PASS_N;
        }

        @Override
        public String getLabel() {
            return "Cut";
        }

        @Override
        public String getShortName() {
            return "CT";
        }
    }

    /** A high cut whose type parameter picks its slope. */
    public static class Order extends OrderBase {
        @Override
        public String getLabel() {
            return "High cut";
        }

        @Override
        public String getShortName() {
            return "HC";
        }
    }

    /** A band whose curve a controller other than its group answers for, under its own names. */
    public static class Controlled extends FilterNode {
        public Controlled(int index, BandController controller, String label, String shortName) {
            super(index, controller);
            this.setNames(label, shortName);
        }
    }
}
