package lorviDex.band;

import lorviDex.control.BandShape;
import lorviDex.menu.IndexedNode;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A graphic EQ: one gain per step at fixed centre frequencies. Each step draws as a bell of its
 * frequency, so the curve is the sum of the steps.
 */
public class StepBase extends BandShape {
    /** The 31 third-octave centre frequencies of a graphic EQ, 20 Hz to 20 kHz. */
    public static final float[] DEFAULT = {
            20f, 25f, 31.5f, 40f, 50f, 63f, 80f, 100f, 125f, 160f, 200f, 250f, 315f, 400f, 500f, 630f,
            800f, 1000f, 1250f, 1600f, 2000f, 2500f, 3150f, 4000f, 5000f, 6300f, 8000f, 10000f, 12500f,
            16000f, 20000f
    };
    /** The Q of a third-octave step. */
    public static final float STEP_Q = 4.32f;

    /** The centre frequencies in Hz, one per step. */
    public final float[] steps;
    private final List<Parameter<Float>> gains = new ArrayList<>();
    private FilterNode[] bands = new FilterNode[0];

    public StepBase(float[] steps) {
        this.steps = steps;
        this.type = GRAPHIC;
        final FilterNode[] nodes = new FilterNode[steps.length];
        for (int i = 0; i < steps.length; i++) {
            nodes[i] = new Step(i, this, steps[i]);
        }
        this.bands = nodes;
    }

    public final float[] getSteps() {
        return this.steps;
    }

    /**
     * Sets the gains of the steps, in step order, and binds them below "bands" by index. Steps
     * beyond the list keep no gain and stay flat.
     */
    public final void setBands(List<Parameter<Float>> gains) {
        this.gains.clear();
        this.gains.addAll(gains);
        final IndexedNode list = new IndexedNode();
        list.asItem().key = "bands";
        list.asItem().label = "Band";
        for (int i = 0; i < this.bands.length; i++) {
            final Parameter<Float> gain = i < gains.size() ? gains.get(i) : null;
            this.bands[i].setGain(gain);
            if (gain != null) {
                list.bind(String.valueOf(i), gain);
            }
        }
        this.addChild(list, false);
    }

    /** Binds the switch that lets the console level the steps on its own. */
    public final void setAutoLevel(Parameter<Boolean> autoLevel) {
        this.autoLevel = autoLevel;
        this.bind("autoLevel", autoLevel);
    }

    /** The automatic level switch, or null. */
    public final Parameter<Boolean> getAutoLevel() {
        return this.autoLevel;
    }

    private Parameter<Boolean> autoLevel;

    /** The gains of the steps, in step order. */
    public final List<Parameter<Float>> getGains() {
        return Collections.unmodifiableList(this.gains);
    }

    @Override
    public final FilterNode[] getBands() {
        return this.bands;
    }

    @Override
    public List<Parameter<Float>> collectAutomation() {
        return new ArrayList<>(this.gains);
    }

    /** One step: a bell of fixed frequency and Q. */
    private static final class Step extends FilterNode {
        private final Parameter<Float> frequency;
        private final Parameter<Float> q = Observables.constant(STEP_Q);

        Step(int index, BandController owner, float frequency) {
            super(index, owner);
            this.frequency = Observables.constant(frequency);
        }

        @Override
        public Parameter<Float> getFrequency() {
            return this.frequency;
        }

        @Override
        public Parameter<Float> getQ() {
            return this.q;
        }

        @Override
        public int getFilterType(Bone bone, int index) {
            return TypeOptionFactory.PEQ;
        }

        @Override
        public String getLabel() {
            // Written as the fader labels are: 31.5, 1k25, 12k5.
            final float f = this.frequency.getValue();
            if (f < 1000f) {
                return f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
            }
            final int kilo = (int) (f / 1000f);
            String rest = String.format("%03d", Math.round(f - kilo * 1000f));
            while (rest.endsWith("0")) {
                rest = rest.substring(0, rest.length() - 1);
            }
            return kilo + "k" + rest;
        }

        @Override
        public String getShortName() {
            return this.getLabel();
        }
    }
}
