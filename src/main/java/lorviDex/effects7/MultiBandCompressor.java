/*
 * Defines a three-band compressor effect in the Dynamics category. reset builds trim, two
 * crossovers and knee from bank slots 3 to 6. It then creates three Band nodes under an indexed
 * "bands" node, handing each band the crossover for its index. Each Band reads its own parameters
 * from the shared bank and exposes them through the BandSource getters. reset must run before
 * bands, trim or knee are read, because they are only assigned there.
 */
package lorviDex.effects7;

import lorviDex.format.Format;
import lorviDex.band.BandSource;
import lorviDex.bus.Bus;
import lorviDex.wrap.ParamWrapper;
import lorviDex.ranges.SegmentedRange.Range;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects6.EffectBase;
import lorviDex.effects6.FloatParamFactory;
import lorviDex.effects6.LinearIntRange;
import lorviDex.param.Parameter;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;

import java.util.ArrayList;
import java.util.List;

public final class MultiBandCompressor extends EffectBase
{
    public Band[] bands;
    public Parameter<Float> trim;
    public Parameter<Float> knee;


    public MultiBandCompressor(EffectSet parent)
    {
        super(parent);
    }


    @Override
    public String getName3()
    {
        return "MultiBandComp";
    }


    @Override
    public String getCategory()
    {
        return "Dynamics";
    }


    @Override
    public void reset()
    {
        trim = owner.bankParams[3].createFloat("Trim", -72, 12, 1, false, " dB", 0, 0.8f);
        bind("trim", trim);

        // Crossovers come from bank slots 4 and 5, built with the same range by createCrossover.
        List<Parameter<Float>> crossovers = new ArrayList<>(2);
        crossovers.add(createCrossover(owner.bankParams[4]));
        crossovers.add(createCrossover(owner.bankParams[5]));

        knee = owner.bankParams[6].createScaled("Knee", 0, 5, 0, 5, false, "", 0, 0.0f);
        bind("knee", knee);

        // For i = 2, the check 2 < 2 fails, so the last band keeps a null crossover and its
        // getCrossover returns null.
        bands = new Band[3];

        // The bands are attached to this node first, and the node is added to the effect only once
        // all three bands are in place.
        ModelNode parent = new IndexedNode();
        parent.asItem().key = "bands";
        for (int i = 0; i < bands.length; i++)
        {
            // Only the first bands get a crossover; the last one has none.
            Parameter<Float> crossover = null;
            if (i < crossovers.size())
                crossover = crossovers.get(i);
            Band band = new Band(owner, i, crossover);
            parent.addChild(band, false);
            bands[i] = band;
        }

        addChild(parent, false);
    }


    private static Parameter<Float> createCrossover(FloatParamFactory p)
    {
        return p.createScaled("XOver", 21.2f, 8000, 0, 104, true, " Hz", 0, 0.0f);
    }


    /**
     * Holds one band's parameters. Gain sits at bank slot index, and the six remaining per-band
     * parameters sit at slots 8 + 6 * index through 13 + 6 * index.
     */
    public static final class Band extends ModelNode implements BandSource
    {
        private final int index;
        private final Bus bandConfig;

        public Parameter<Float> threshold;
        public Parameter<Float> gain;
        public Parameter<Float> crossover;
        public Parameter<Float> ratio;
        public Parameter<Float> attack;
        public Parameter<Float> release;
        public Parameter<Boolean> bypass;
        public Parameter<Boolean> solo;


        public Band(lorviDex.effects6.EffectSet set, int index, Parameter<Float> crossover)
        {
            // Example: band 0 uses slots 8 to 13, band 1 uses 14 to 19, and band 2 uses 20 to 25,
            // so the bands never overlap.
            int offset = index * 6;

            this.index = index;
            this.crossover = crossover;
            // This bus is what getInMeter returns; the band exposes no output meter.
            bandConfig = set.getParamAt(index);

            gain = set.bankParams[index].createScaled("Gain", -12, 12, -120, 120, false, " dB", 1, 0.5f);
            bind(ParamIds.gain, gain);

            threshold = set.bankParams[offset + 8].createFloat("Thr", -54, 0, 1, false, " dB", 0, 1.0f);
            bind(ParamIds.Compressor.threshold, threshold);

            // Seven ratio segments are mapped over positions 0 to 16.
            ratio = set.bankParams[offset + 9].createRanged(new LinearIntRange(new Range[]{
                new Range(1, 1.3f, 0.1f),
                new Range(1.3f, 1.7f, 0.2f),
                new Range(1.7f, 2, 0.3f),
                new Range(2, 4, 0.5f),
                new Range(4, 6, 1),
                new Range(6, 10, 2),
                new Range(10, 30, 10),}, 0, 16, "", 0, "Ratio")
            {
                @Override
                public String formatDisplay(float v)
                {
                    // The long form adds ":1" to the short form, so an infinite ratio reads "∞:1".
                    return formatDisplayShort(v) + ":1";
                }

                @Override
                public String formatDisplayShort(float v)
                {
                    // An input of exactly 1 is shown as the infinity sign instead of being
                    // converted through toValue.
                    if (v == 1)
                        return "\u221e";
                    else
                        return Format.format(toValue(v), 1, false);
                }
            });
            bind(ParamIds.Compressor.ratio, ratio);

            attack = set.bankParams[offset + 10].createFloat("Attack", 0, 120, 1, false, "", 0, 0.5f);
            bind(ParamIds.Compressor.attack, attack);

            // The step counts 29+17+31+18+17+35+12+9 add up to 168, matching the 0 to 168 position
            // range.
            release = set.bankParams[offset + 11].createRanged(new LinearIntRange(new Range[]{
                Range.withSteps(3.34f, 103f, 29),
                Range.withSteps(103f, 209f, 17),
                Range.withSteps(209f, 803f, 31),
                Range.withSteps(803f, 1740f, 18),
                Range.withSteps(1740f, 3630f, 17),
                Range.withSteps(3630f, 17100f, 35),
                Range.withSteps(17100f, 27700f, 12),
                Range.withSteps(27700f, 42700f, 9),}, 0, 168, " ms", 0, "Release"));
            bind(ParamIds.Compressor.release, release);

            // The wrapped bypass switch is also what getEnabled returns.
            bypass = new ParamWrapper<>(set.bankParams[offset+12].createBoolean(null, 0, 1));
            bind(ParamIds.bypass, bypass);

            solo = set.bankParams[offset+13].createBoolean(null, 0, 1);
            bind("solo", solo);
        }


        @Override
        public void notifyChanged(Object item) {}

        @Override
        public Bus getInMeter()
        {
            return bandConfig;
        }

        @Override
        public String getLabel()
        {
            // Labels are 1-based, so index 0 shows as "Band 1" and "B1".
            return "Band " + (index + 1);
        }

        @Override
        public String getShortName()
        {
            return "B" + (index + 1);
        }

        @Override
        public Bus getOutMeter()
        {
            return null;
        }

        @Override
        public Parameter<Float> getCrossover()
        {
            return crossover;
        }

        @Override
        public Parameter<Boolean> getEnabled()
        {
            return bypass;
        }

        @Override
        public Parameter<Float> getGain()
        {
            return gain;
        }

        @Override
        public Parameter<Float> getThreshold()
        {
            return threshold;
        }

        @Override
        public Parameter<Float> getRatio()
        {
            return ratio;
        }
    }
}
