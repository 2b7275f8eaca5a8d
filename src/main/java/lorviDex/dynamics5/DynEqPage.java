/*
 * Builds a four-band dynamic EQ page and the band models behind it. reset creates four DynEqBand
 * nodes, each taking frequency, slope, threshold, gain, mode, fast and on parameters from slots
 * offset by its band index. It groups the bands under a node keyed bands, then adds page-wide
 * bypass, cascade and trim controls. Each band reads a meter bus chosen through the BandPlacement
 * given to the constructor and answers display queries (handle position, width, filter type) from
 * its current parameter values. A change inside a band, or a setValueAt call on the page, builds a
 * new BandDelegate that reports the band to the owning page.
 */
package lorviDex.dynamics5;

import lorviDex.band.BoneResponse;
import lorviDex.band.Viewport;
import lorviDex.band.BandSettings;
import lorviDex.band.BandDelegate;
import lorviDex.band.Bone;
import lorviDex.bus.Bus;
import lorviDex.choice.Choice;
import lorviDex.audio.Sink;
import lorviDex.fx2.FxBlock;
import lorviDex.dynamics2.ParamIds;
import lorviDex.math.StepMath;
import lorviDex.param.Parameter;
import lorviDex.math.Floats;
import lorviDex.convert.Context;
import lorviDex.scales.ChoiceParameter;
import lorviDex.id.FrequencyRangeBase;
import lorviDex.scales.LookupTable;
import lorviDex.links.LinkKeys;
import lorviDex.steps.TapTimeParam;
import lorviDex.binding.Bindings;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.units.DbParam;

public class DynEqPage extends EffectPage<FxBlock> implements BandDelegate.Owner {
    
    /**
     * Gives the meter bus index for each band. reset calls only firstParam on it.
     */
    private final MultiBandDynamics.BandPlacement bandIndexer;
    /**
     * Holds DynEqBand instances only, because reset allocates a DynEqBand array. getBands returns
     * it, and it stays null until reset.
     */
    public DynEqBandBase[] bands;
    /**
     * Set by reset and written through Bindings in setValueAt. It is null before reset.
     */
    public Parameter<Float> trimParam;
    
    public DynEqPage(FxBlock fxBlock, MultiBandDynamics.BandPlacement bandMapping) {
        super(fxBlock);
        
        this.bandIndexer = bandMapping;
    }
    
    @Override
    public void reset() {
        // The length of 4 sets the loop count and gives lastBandIndex 3, which marks the top band
        // for childList and getFilterType.
        this.bands = new DynEqBand[4];
        
        // One slope table is shared by the slope parameters of all four bands.
        SlopeTable slopeTable = new SlopeTable();
        ModelNode bandGroup = new IndexedNode();
        Parameter bypassParam;
        
        bandGroup.asItem().key = "bands";
        
        for (int i = 0; i < this.bands.length; ++i) {
            int firstBandParam;
            DynEqBand dynEqBand;
            
            // With DynEqPage.BandIndexer this is i + 7, so bands 0 to 3 meter from buses 7 to 10.
            firstBandParam = this.bandIndexer.firstParam(i, 4);
            // setup must follow construction, because the band's parameter fields stay null until
            // it runs. processBlock, getWidth, childList and the handle getters all dereference
            // those fields.
            dynEqBand = new DynEqBand(this, this.slot, i, firstBandParam, this.bands.length - 1);
            dynEqBand.setup(this.slot, slopeTable);
            
            bandGroup.addChild(dynEqBand, false);
            this.bands[i] = dynEqBand;
        }
        
        addChild(bandGroup, false);
        
        // Per-band controls fill slots 0 to 27 in seven blocks of four, and the page-wide controls
        // sit at 32, 34 and 33.
        bypassParam = this.slot.slots[32].createToggle("Bypass");
        
        addParameter(LinkKeys.bypass, bypassParam);
        addParameter("cascade", this.slot.slots[34].createToggle("Cascade"));
        
        this.trimParam = this.slot.slots[33].create(new TrimParam());
        addParameter("trim", this.trimParam);
    }
    
    /**
     * Applies value to the trim parameter, then passes it to each band's notifyChanged, which
     * builds a fresh BandDelegate per band. bands must already exist, so this needs reset to have
     * run.
     */
    @Override
    public final void setValueAt(int input, Object value) {
        Bindings.apply(this.trimParam, value);
        
        for (DynEqBandBase band : this.bands) {
            band.notifyChanged(value);
        }
    }
    
    @Override
    public final String getName3() {
        return "DynEQ 4";
    }
    
    @Override
    public final String getCategory() {
        return "Dynamics";
    }
    
    /**
     * Returns the array reset built, not a copy.
     */
    @Override
    public final Bone[] getBands() {
        return bands;
    }
    
    /**
     * The page has no enable parameter of its own; each band exposes its On toggle through its own
     * getEnabled.
     */
    @Override
    public final Parameter<Boolean> getEnabled() {
        return null;
    }
    
    /**
     * Maps slope steps to 33 fixed values, 5 raised to exponents that fall from 2.25 to 0.111. The
     * first entry is about 37.38, the twelfth is exactly 5 and the last is about 1.196.
     */
    public static final class SlopeTable extends LookupTable {
        public SlopeTable() {
            super(new float[]{
                    (float) Floats.power(5.0, 2.25),
                    (float) Floats.power(5.0, 2.10f),
                    (float) Floats.power(5.0, 1.90f),
                    (float) Floats.power(5.0, 1.70f),
                    (float) Floats.power(5.0, 1.50f),
                    (float) Floats.power(5.0, 1.40f),
                    (float) Floats.power(5.0, 1.27f),
                    (float) Floats.power(5.0, 1.20f),
                    (float) Floats.power(5.0, 1.12f),
                    (float) Floats.power(5.0, 1.10f),
                    (float) Floats.power(5.0, 1.05f),
                    (float) Floats.power(5.0, 1),
                    (float) Floats.power(5.0, 0.97f),
                    (float) Floats.power(5.0, 0.94f),
                    (float) Floats.power(5.0, 0.90f),
                    (float) Floats.power(5.0, 0.88f),
                    (float) Floats.power(5.0, 0.86f),
                    (float) Floats.power(5.0, 0.80f),
                    (float) Floats.power(5.0, 0.78f),
                    (float) Floats.power(5.0, 0.75f),
                    (float) Floats.power(5.0, 0.70f),
                    (float) Floats.power(5.0, 0.6666667f),
                    (float) Floats.power(5.0, 0.62f),
                    (float) Floats.power(5.0, 0.55f),
                    (float) Floats.power(5.0, 0.45f),
                    (float) Floats.power(5.0, 0.38f),
                    (float) Floats.power(5.0, 0.33333334f),
                    (float) Floats.power(5.0, 0.28f),
                    (float) Floats.power(5.0, 0.25f),
                    (float) Floats.power(5.0, 0.20f),
                    (float) Floats.power(5.0, 0.16666667f),
                    (float) Floats.power(5.0, 0.15f),
                    (float) Floats.power(5.0, 0.11111111f),
            });
        }
        
        @Override
        public final float toStep(float outputValue) {
            // Looks up the base table position, truncates it to int, encodes it through StepMath
            // and subtracts 1. fromStep undoes each step in reverse order, so the two must change
            // together.
            return StepMath.encode((int) super.toStep(outputValue)) - 1;
        }
        
        @Override
        public final float fromStep(float secondValue) {
            // Decodes the step and adds back the 1 that toStep removed before the base lookup.
            return super.fromStep(StepMath.decode((int) secondValue) + 1);
        }
    }
    
    /**
     * Gain from -12 to +12 dB in 0.5 dB steps. The default of 0.5 is in the normalized terms that
     * toStep and fromStep convert through.
     */
    public static final class GainParam extends TapTimeParam {
        public GainParam() {
            super(-12f, 12f, 0.5f, " dB", 1);
            
            this.defaultValue = 0.5f;
        }
        
        @Override
        public final String getName() {
            return "Gain";
        }
        
        @Override
        public final float toStep(float value) {
            // Counts half-dB steps up from the minimum before encoding: 0 dB gives (0 - -12) * 2 =
            // 24, and -12 dB gives 0.
            return StepMath.encode((int) ((fromNormalized(value) - minValue) * 2f));
        }
        
        @Override
        public final float fromStep(float f) {
            // Inverse of toStep: a decoded step of 24 gives 24 / 2 - 12 = 0 dB, which is then
            // normalized.
            return toNormalized(StepMath.decode((int) f) / 2f + minValue);
        }
    }
    
    /**
     * Trim from -12 to +12 dB. Its default comes back as 0.5, not as a dB figure.
     */
    public static final class TrimParam extends DbParam {
        public TrimParam() {
            super(-12f, 12f, " dB");
        }
        
        @Override
        public final float getDefaultValue() {
            return 0.5f;
        }
        
        @Override
        public final String getName() {
            return "Trim";
        }
    }
    
    public static final class DynEqBand extends DynEqBandBase {
        public DynEqBand(
                DynEqPage owner,
                FxBlock fxBlock, int bandIndex, int firstBandParam, int lastBandIndex) {
            super(owner, fxBlock, bandIndex, firstBandParam, lastBandIndex);
        }
        
        /**
         * Wires each parameter from a block of four slots indexed by band: slope 0 to 3, frequency
         * 4 to 7, gain 8 to 11, threshold 12 to 15, mode 16 to 19, fast 20 to 23 and on 24 to 27.
         * Band 2, for example, uses slots 2, 6, 10, 14, 18, 22 and 26.
         */
        public final void setup(FxBlock fxBlock, SlopeTable slopeTable) {
            freqParam = fxBlock.slots[4 + this.bandIndex].create(new FrequencyRangeBase(40f, 18000f));
            addParameter(ParamIds.freq, this.freqParam);
            
            slopeParam = fxBlock.slots[this.bandIndex].create(slopeTable);
            addParameter(ParamIds.slope, this.slopeParam);
            
            // Threshold runs from -50 to +18 dB in 0.5 dB steps.
            thresholdParam = fxBlock.slots[12 + this.bandIndex].createFloatParameter("Thr", -50, 18, 0.5f, false, " dB", 1, 1);
            addParameter(ParamIds.DynamicsParam.threshold, this.thresholdParam);
            
            gainParam = fxBlock.slots[8 + this.bandIndex].create(new GainParam());
            addParameter(ParamIds.gain, this.gainParam);
            
            fastParam = fxBlock.slots[20 + this.bandIndex].createToggle("Fast9");
            addParameter("fast", fastParam);
            
            // Two modes, Above (0) and Below (1), starting at Above. The parameter is bound under
            // the key below.
            modeParam = fxBlock.slots[16 + this.bandIndex].createChoiceParam(new ChoiceParameter("Mode", new Choice[]{
                    new Choice("Above", 0, 0),
                    new Choice("Below", 1, 1),
            }, 0));
            
            addParameter("below", modeParam);
            
            // Stored as bypassParam but labelled On and bound under the enabled key. processBlock
            // returns its value and getEnabled exposes it.
            this.bypassParam = fxBlock.slots[24 + this.bandIndex].createToggle("On");
            addParameter(ParamIds.enabled, this.bypassParam);
        }
    }
    
    /**
     * Placement used by DynEqPage: paramBase returns 0 for every band, and band i meters from bus
     * i + 7, so band 0 uses bus 7.
     */
    public static final class BandIndexer implements MultiBandDynamics.BandPlacement {
        
        @Override
        public final int paramBase(int i, int total) {
            return 0;
        }
        
        @Override
        public final int firstParam(int i, int total) {
            return i + 7;
        }
    }
    
    /**
     * Band model shared with the band display. It holds the band's parameters and meter bus, and
     * computes response, handle position, width and filter type from the current parameter values
     * each time it is asked.
     */
    public abstract static class DynEqBandBase extends ModelNode implements Bone, BandSettings {
        
        /**
         * Fixed at construction as the bus at index j of the block.
         */
        protected final Bus meter;
        protected Parameter<Boolean> bypassParam;
        public final int bandIndex;
        
        public Parameter<Float> slopeParam, freqParam,
                gainParam, thresholdParam;
        
        public Parameter<Boolean> fastParam;
        public Parameter<Integer> modeParam;
        
        /**
         * Index of the top band. Together with index 0 it picks out the end bands in childList.
         */
        private final int lastBandIndex;

        /** The same as {@link #bind(String, Parameter)}. */
        protected final lorviDex.itemtree.MenuItem addParameter(String key, Parameter<?> parameter) {
            return bind(key, parameter);
        }

        private final BandDelegate.Owner owner;
        
        /**
         * i is the band's position and j the bus index for its meter. The parameter fields stay
         * null until a subclass fills them, as DynEqBand.setup does.
         */
        public DynEqBandBase(
                DynEqPage dynEq,
                FxBlock fxBlock, int i, int j, int lastBandIndex) {
            super();
            
            this.owner = dynEq;
            this.bandIndex = i;
            this.lastBandIndex = lastBandIndex;
            this.meter = fxBlock.getParamAt(j);
        }
        
        /**
         * Writes the band response into xy through BoneResponse, then returns the On toggle's
         * value. This needs setup to have run.
         */
        @Override
        public final boolean processBlock(
                Sink input, float[] xy, Bone bone, int stage, boolean precomputed) {
            BoneResponse.compute(this, input, xy, stage, this);
            return this.bypassParam.getValue();
        }
        
        @Override
        public final float getHandleX(Viewport bandInput, Bone bone, int otherBandFreq) {
            // Normalizes the frequency through its context, converts it to a display value and
            // maps it onto the viewport's frequency axis.
            final Context ctx = this.freqParam.getContext();
            float freq = ctx.toDisplay(ctx.fromValue(this.freqParam.getValue()));
            
            return bandInput.getFrequencyAxis().map(freq);
        }
        
        @Override
        public final float getHandleY(Viewport bandInput, Bone bone, int otherBandFreq) {
            Context ctx = this.gainParam.getContext();
            float freq = ctx.toDisplay(ctx.fromValue(this.gainParam.getValue()));
            
            // The mapped level is inverted with 1 minus, so a mapped gain of 0.25 gives 0.75.
            return 1.0f - bandInput.getLevelAxis().map(freq);
        }
        
        @Override
        public final Bus getMeter() {
            return this.meter;
        }
        
        @Override
        public final Parameter<Integer> getShape() {
            return null;
        }
        
        /**
         * Width depends on whether childList holds and whether the normalized gain is at least
         * 0.5. End bands at the lowest slope give 0.5 or 0.6; other bands give 1 or 2.8, so a
         * middle band with normalized gain 0.3 returns 2.8.
         */
        @Override
        public final float getWidth(int governorPos, Bone bone, int governorId, float localAmount) {
            if (this.childList()) {
                if (this.gainParam.getContext().fromValue(this.gainParam.getValue()) >= 0.5f) {
                    return 0.5f;
                }
                return 0.6f;
            }
            if (this.gainParam.getContext().fromValue(this.gainParam.getValue()) >= 0.5f) {
                return 1f;
            }
            return 2.8f;
        }
        
        @Override
        public final float getOffset(int governorPos) {
            return 0;
        }
        
        /**
         * True only for band 0 or the last band when the normalized slope value is exactly 0.
         */
        private boolean childList() {
            return (this.bandIndex == 0 || this.bandIndex == this.lastBandIndex)
                           && this.slopeParam.getContext().fromValue(this.slopeParam.getValue()) == 0;
        }
        
        /**
         * Returns 4 for band 0 and 5 for the last band when childList holds, otherwise 0. If
         * lastBandIndex were 0, the band 0 branch would win and return 4.
         */
        @Override
        public final int getFilterType(Bone bone, int governorId) {
            if (this.childList()) {
                if (this.bandIndex == 0) {
                    return 4;
                } else if (this.bandIndex == this.lastBandIndex) {
                    return 5;
                }
            }
            return 0;
        }
        
        @Override
        public final Parameter<Float> getFrequency() {
            return this.freqParam;
        }
        
        @Override
        public final Parameter<Float> getGain() {
            return this.gainParam;
        }
        
        @Override
        public final Parameter<Float> getSlope() {
            return this.slopeParam;
        }
        
        /**
         * Labels count from 1, so band index 0 shows as Band 1 and, in getShortName, as B 1.
         */
        @Override
        public final String getLabel() {
            return "Band " + (bandIndex + 1);
        }
        
        @Override
        public final String getShortName() {
            return "B " + (bandIndex + 1);
        }
        
        /**
         * Forwards only the value to notifyChanged, so a child change is reported as a change of
         * this band.
         */
        @Override
        public final void onChildChanged(Bone bone, int i, Object v) {
            notifyChanged(v);
        }
        
        /**
         * A new BandDelegate is built on every change.
         */
        @Override
        public final void notifyChanged(Object newValue) {
            // The delegate gets the owner page and this band, and is told that band bandIndex
            // changed, with this band as the value.
            BandDelegate bandUpdater = new BandDelegate(this.owner, this);
            bandUpdater.onChildChanged(this, bandIndex, this);
        }
        
        /**
         * Returns the same On toggle that processBlock reads, so enablement and the processing
         * result follow one parameter.
         */
        @Override
        public final Parameter<Boolean> getEnabled() {
            return this.bypassParam;
        }
        
    }
}
