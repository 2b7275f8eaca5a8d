package lorviDex.dynamics5;

import lorviDex.band.BandSource;
import lorviDex.bus.Bus;
import lorviDex.effects.EffectNode;
import lorviDex.fx2.FxBlock;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.rack.Rack;

/**
 * Page of a multi-band dynamics effect whose shared values sit packed in few slots of its block:
 * the values shared by all bands, and one DynamicSlice per band. The subclass builds them in
 * reset; divisions is the band count and sampleSlots places the band meters.
 */
public abstract class MultiBandBase extends EffectNode {
    protected final FxBlock slices;
    protected final int divisions;
    protected final Rack.Placement sampleSlots;

    public Parameter<Integer> slope;
    public Parameter<Boolean> power;
    public Parameter<Boolean> mixParam;
    public Parameter<Float> thresholdParam;
    public Parameter<Integer> searchParam;
    public DynamicSlice[] dynamicSlices;

    public MultiBandBase(FxBlock slices, int divisions, Rack.Placement sampleSlots) {
        this.slices = slices;
        this.divisions = divisions;
        this.sampleSlots = sampleSlots;
    }

    @Override
    public abstract String getTitle();

    @Override
    public String getName3() {
        return getTitle();
    }

    @Override
    public final int getIndex() {
        return slices.getSlotIndex();
    }

    @Override
    public String getCategory() {
        return "Dynamics";
    }

    /** Band threshold: the threshold of the multi-band pages. */
    public static class ThresholdParam extends MultiBandDynamics.ThresholdParam {
    }

    /** Band make-up gain: the gain of the multi-band pages. */
    public static class GainParam extends MultiBandDynamics.GainParam {
    }

    /** One band's values and meters; the subclass fills the fields. */
    public static class DynamicSlice extends ModelNode implements BandSource {
        public int index;
        public Parameter<Boolean> enabled;
        public Parameter<Float> input;
        public Parameter<Float> threshold;
        public Parameter<Float> makeup;
        public Parameter<Float> ratio;
        public Parameter<Float> attack;
        public Parameter<Float> release;
        public Bus inMeter;
        public Bus outMeter;

        @Override
        public final Bus getInMeter() {
            return inMeter;
        }

        @Override
        public final Bus getOutMeter() {
            return outMeter;
        }

        @Override
        public final Parameter<Float> getCrossover() {
            return input;
        }

        @Override
        public final Parameter<Boolean> getEnabled() {
            return enabled;
        }

        @Override
        public final Parameter<Float> getGain() {
            return makeup;
        }

        @Override
        public final Parameter<Float> getThreshold() {
            return threshold;
        }

        @Override
        public final Parameter<Float> getRatio() {
            return ratio;
        }

        @Override
        public void notifyChanged(Object source) {
        }

        @Override
        public final String getLabel() {
            return "Band " + (index + 1);
        }

        @Override
        public final String getShortName() {
            return "B" + (index + 1);
        }
    }
}
