/*
 * Builds, on reset, the parameters of a three- or four-band dynamics page from the shared slots of
 * its block. Crossover frequencies sit in slots 16–18, one packed control word in slot 19, and two
 * packed ratio words in slots 22 and 23; BitFlag and BitField cut these words into per-band views.
 * Each band then becomes a Band that reads threshold, attack, release and makeup from slots offset
 * by its index, plus meter slots chosen by sampleSlots. GainCurve turns ratio steps into ratios
 * through a table shifted by 32768.
 */
package lorviDex.dynamics4;

import lorviDex.bits.BitField;
import lorviDex.bits.BitFlag;
import lorviDex.bits.MappedParameter;
import lorviDex.bits.ParameterWrapper;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.TableConverter;
import lorviDex.convert.Context;
import lorviDex.id.FrequencyRangeBase;
import lorviDex.descriptors.IndexedChoice;
import lorviDex.descriptors.LinearRange;
import lorviDex.descriptors.TimeRange;
import lorviDex.dsp.DspChannel;
import lorviDex.dynamics5.MultiBandBase;
import lorviDex.fx2.FxBlock;
import lorviDex.param.Parameter;
import lorviDex.rack.Rack;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiBandDynamics extends MultiBandBase {
    public MultiBandDynamics(DspChannel effectsSlot, int bandCount, Rack.Placement bandPlacement) {
        super(effectsSlot, bandCount, bandPlacement);
    }

    @Override
    public final void reset() {
        // Slope for the crossover filters lives in slot 21, with three choices and index 0 (6dB)
        // as the default.
        slope = slices.slots[21].createChoice(new IndexedChoice("Slope", new Choice[]{
                new Choice("6dB", 61, 0),
                new Choice("18dB", 62, 1),
                new Choice("24dB", 63, 2)
        }, 0));

        // n bands need n-1 crossovers: the first two are always added and the third only for four
        // bands, so the list length matches divisions - 1.
        List list = new ArrayList<>(this.divisions - 1);
        list.add(slices.slots[16].create(new FrequencyRangeBase(20.0f, 7450.0f)));
        list.add(slices.slots[17].create(new FrequencyRangeBase(48.3f, 18000.0f)));

        if (divisions == 4) {
            list.add(slices.slots[18].create(new FrequencyRangeBase(117.0f, 18000.0f)));
        }

        // Slot 19 packs several controls: bit 512 power, bit 256 mix, bits 1, 2, 4 and 8 the band
        // switches, a 3-bit field at offset 4 for detection and a 6-bit field at offset 10 for
        // threshold, so none of these overlap.
        Parameter parameter = this.slices.slots[19].createRaw((Context) null);
        this.power = new ParameterWrapper(new BitFlag(parameter, 512));
        this.mixParam = new BitFlag(parameter, 256);
        // The 48 steps of 0.5 dB span -12 to +12 dB, so step 0 is -12 dB and step 24 is 0 dB,
        // which fits the 6-bit field.
        this.thresholdParam = new MappedParameter(new BitField(parameter, 10, 6, new LinearRange(-12.0f, 12.0f, 0, 48, 0.5f, 1, " dB")));
        Parameter[] switches = {new BitFlag(parameter, 1), new BitFlag(parameter, 2), new BitFlag(parameter, 4), new BitFlag(parameter, 8)};
        // Six detection modes use values 0–5, which fit the 3-bit field.
        this.searchParam = new BitField(parameter, 4, 3, new ChoiceParam("Time", new Choice[]{new Choice("Peak", 0, 0), new Choice("RMS", 1, 1), new Choice("Auto Punch", 2, 2), new Choice("Auto Opto", 3, 3), new Choice("Slow AutoF", 4, 4), new Choice("Fast AutoF", 5, 5)}));
        Parameter parameter2 = this.slices.slots[22].createRaw((Context) null);
        Parameter parameter3 = this.slices.slots[23].createRaw((Context) null);
        GainCurve gainCurve = new GainCurve();
        // Slots 22 and 23 each hold two 8-bit ratio steps, low byte and high byte, which gives
        // four bands in all; one GainCurve serves every field.
        Parameter[] ratios = {
                new MappedParameter(new BitField(parameter2, 0, 8, gainCurve)),
                new MappedParameter(new BitField(parameter2, 8, 8, gainCurve)),
                new MappedParameter(new BitField(parameter3, 0, 8, gainCurve)),
                new MappedParameter(new BitField(parameter3, 8, 8, gainCurve))};
        // with three bands the third band uses the controls of the fourth
        if (divisions == 3) {
            // Band index 2 then reads switch bit 8 and the high byte of slot 23.
            switches[2] = switches[3];
            ratios[2] = ratios[3];
        }
        this.dynamicSlices = new DynamicSlice[this.divisions];
        int i = 0;
        while (i < this.dynamicSlices.length) {
            Parameter parameter4 = null;
            // The in-meter slot is passed to Band first and becomes its inMeter, and the out-meter
            // slot becomes its outMeter.
            int read = this.sampleSlots.inMeterSlot(i, this.divisions);
            int write = this.sampleSlots.outMeterSlot(i, this.divisions);
            // The top band has no crossover above it, so its filter parameter stays null: with
            // four bands the list has three entries and band 3 gets null.
            if (i < list.size()) {
                parameter4 = (Parameter) list.get(i);
            }
            this.dynamicSlices[i] = new Band(slices, i, parameter4, switches[i], ratios[i], read, write);
            i++;
        }
    }

    // ratio table; raw values are offset by 32768
    static final class GainCurve extends TableConverter {
        /**
         * The table holds 53 ratios rising from 1.0 to 20.0.
         */
        public GainCurve() {
            super(new float[]{
                    1.0f,
                    1.02f,
                    1.05f,
                    1.07f,
                    1.1f,
                    1.12f,
                    1.15f,
                    1.17f,
                    1.2f,
                    1.25f,
                    1.3f,
                    1.35f,
                    1.4f,
                    1.45f,
                    1.5f,
                    1.55f,
                    1.6f,
                    1.65f,
                    1.7f,
                    1.75f,
                    1.8f,
                    1.9f,
                    2.0f,
                    2.1f,
                    2.2f,
                    2.3f,
                    2.4f,
                    2.5f,
                    2.6f,
                    2.8f,
                    3.0f,
                    3.2f,
                    3.4f,
                    3.6f,
                    3.8f,
                    4.0f,
                    4.2f,
                    4.4f,
                    4.6f,
                    4.8f,
                    5.0f,
                    5.2f,
                    5.5f,
                    6.0f,
                    6.5f,
                    7.0f,
                    7.5f,
                    8.0f,
                    9.0f,
                    10.0f,
                    12.0f,
                    16.0f,
                    20.0f});
        }

        @Override
        public final float toRaw(float f) {
            // The table result is cut to an int and shifted by 32768, and fromRaw removes the
            // shift before the lookup, so a table value of 22 is stored as 32790 and read back as
            // 22.
            return 32768 + (int) super.toRaw(f);
        }

        @Override
        public final float fromRaw(float f) {
            return super.fromRaw(f - ((float) 32768));
        }
    }

    public static final class Band extends MultiBandBase.DynamicSlice {
        public Band(FxBlock dspBlock, int bandIndex, Parameter<Float> filterParam, Parameter<Boolean> switchParam, Parameter<Float> ratioParam, int rmsOut, int rmsIn) {
            this.index = bandIndex;

            this.enabled = switchParam;
            this.outMeter = dspBlock.getParamAt(rmsIn);
            this.inMeter = dspBlock.getParamAt(rmsOut);
            // readings below -100 show as 0, the rest are shifted down by 18 dB
            this.inMeter.curve = value -> {
                // For example, -120 reads as 0 and -30 as -48; only the in-meter gets this curve,
                // and the out-meter keeps its readings.
                if (value < -100.0f) {
                    return 0.0f;
                }
                return value - 18.0f;
            };
            this.input = filterParam;
            // Threshold uses slot bandIndex, attack bandIndex + 4, release bandIndex + 8 and
            // makeup bandIndex + 12, so with at most four bands the per-band controls fill slots
            // 0–15, below the shared ones from 16 up.
            this.threshold = dspBlock.slots[bandIndex].create(new ThresholdParam());
            this.makeup = dspBlock.slots[bandIndex + 12].create(new GainParam());
            this.ratio = ratioParam;
            this.attack = dspBlock.slots[bandIndex + 4].create(new TimeRange(0.3f, 300.0f, "Attack"));
            this.release = dspBlock.slots[bandIndex + 8].create(new TimeRange(50.0f, 2000.0f, "Release"));
        }
    }
}
