/*
 * Builds a parametric EQ for one channel of a track pipeline. build creates the group, its shared
 * on switch and one filter per band, and BandBuilder makes each band with its type, frequency,
 * gain and Q parameters. Every parameter comes from the inherited factory at a path from
 * pipeline.factory and is registered in bindings. The first band becomes a low shelf, the last a
 * high shelf with an extra LPF switch, and the rest plain filter nodes.
 */
package lorviDex.channel15;

import lorviDex.band.BandGroup;

public final class EqBuilder
        extends lorviDex.dynamics2.ControlBase<BandGroup, lorviDex.tracks2.TrackPipeline>
{
    /**
     * Number of bands, which sets the array length in build and is passed to each BandBuilder as
     * the total used by the path methods and the last-band test.
     */
    private final int bandCount;

    public EqBuilder(
            lorviDex.tracks2.TrackPipeline pipeline,
            int bands)
    {
        super(pipeline);
        this.bandCount = bands;
    }

    public final BandGroup build()
    {
        BandGroup eq = new BandGroup(this.pipeline);

        lorviDex.params.ParameterFactory paramFactory = this.factory;
        lorviDex.paths.ChannelPaths paths = (
                this.pipeline).factory;
        // The EQ on switch lives under channel path 0 and starts off.
        lorviDex.param.Parameter eqOn = paramFactory.create(paths.channelPath(0) + "/PEQ/On", false);
        eq.setEnabled(eqOn);
        this.bindings.register(eqOn);
        lorviDex.band.FilterNode[] bands = new lorviDex.band.FilterNode[this.bandCount];
        int index = 0;
        // With bandCount 4, band 0 becomes a low shelf, bands 1 and 2 plain nodes and band 3 a
        // high shelf; a count of 0 leaves an empty array.
        while (index < bands.length)
        {
            bands[index] = new BandBuilder(this.pipeline, index, this.bandCount, eq).buildBand();
            ++index;
        }

        eq.setBands(bands);
        // Runs after setBands, so the change notice follows the complete band list.
        eq.notifyChanged(null);
        return eq;
    }

    /**
     * Builds the single band at bandIndex out of bandTotal for parentEq, and each band gets a
     * fresh builder.
     */
    static final class BandBuilder
            extends lorviDex.dynamics2.ControlBase<lorviDex.band.FilterNode, lorviDex.tracks2.TrackPipeline>
    {
        final int bandIndex;
        final int bandTotal;
        final BandGroup parentEq;

        public BandBuilder(
                lorviDex.tracks2.TrackPipeline pipeline,
                int bandIndex,
                int bandTotal,
                BandGroup parentEq)
        {
            super(pipeline);
            this.bandIndex = bandIndex;
            this.bandTotal = bandTotal;
            this.parentEq = parentEq;
        }

        public final lorviDex.band.FilterNode buildBand()
        {
            lorviDex.band.FilterNode band;
            // Index 0 is tested first, so with a total of 1 the only band is a low shelf and no
            // LPF switch is made.
            if (this.bandIndex == 0)
            {
                Filters.LowShelfBand lowShelf = new Filters.LowShelfBand(this.bandIndex, this.parentEq);
                // The band is passed where other calls pass a converter; as a Convertible it
                // supplies the Type choices through getConverter, and the type starts at 0.
                lorviDex.param.Parameter lowType = this.factory.create(
                        this.pipeline.factory.getTypePath(this.bandIndex, this.bandTotal),
                        0,
                        lowShelf);
                lowShelf.setType(lowType);
                this.bindings.register(lowType);
                band = lowShelf;
            }
            else if (this.bandIndex + 1 == this.bandTotal)
            {
                Filters.HighShelfBand highShelf = new Filters.HighShelfBand(this.bandIndex, this.parentEq);
                lorviDex.param.Parameter highType = this.factory.create(
                        this.pipeline.factory.getTypePath(this.bandIndex, this.bandTotal),
                        0,
                        highShelf);
                highShelf.setType(highType);
                this.bindings.register(highType);
                lorviDex.params.ParameterFactory lpfFactory = this.factory;
                lorviDex.paths.ChannelPaths lpfPaths = (
                        this.pipeline)
                        .factory;
                int lpfBand = this.bandIndex;
                int lpfTotal = this.bandTotal;
                // The LPF switch starts on and sits under the last band's path.
                lorviDex.param.Parameter lpfOn = lpfFactory.create(lpfPaths.eqBandPath(lpfBand, lpfTotal) + "/LPFOn", true);
                // The gate combines the LPF on switch with the high shelf's type; the
                // LPF switch exists only on the last band.
                highShelf.setEnabled(new lorviDex.channelparams.EnabledGate(lpfOn, highShelf.getType()));
                this.bindings.register(lpfOn);
                band = highShelf;
            }
            else
            {
                // Middle bands get no type parameter and no enabled gate of their own.
                band = new lorviDex.band.FilterNode(this.bandIndex, this.parentEq);
            }

            lorviDex.convert.Context freqContext = this.constants.frequency;
            lorviDex.params.ParameterFactory paramFactory = this.factory;
            lorviDex.paths.ChannelPaths paths = (
                    this.pipeline).factory;
            int band1 = this.bandIndex;
            int total1 = this.bandTotal;
            // The default frequency is denormalized from 0.15 times the index, so band 0 starts at
            // normalized 0 and band 3 at 0.45.
            lorviDex.param.Parameter frequency = paramFactory.create(paths.eqBandPath(band1, total1) + "/Frequency",
                            freqContext.denormalize(0.15f * this.bandIndex), freqContext);
            band.setFrequency(frequency);
            this.bindings.register(frequency);
            paramFactory = this.factory;
            paths = this.pipeline.factory;
            band1 = this.bandIndex;
            total1 = this.bandTotal;
            // Gain starts at 0 and Q at 1, each under the band's own path with its converter from
            // constants.
            lorviDex.param.Parameter gain = paramFactory.create(paths.eqBandPath(band1, total1) + "/Gain", 0f,
                            this.constants.eqGain);
            band.setGain(gain);
            this.bindings.register(gain);
            paramFactory = this.factory;
            paths = this.pipeline.factory;
            band1 = this.bandIndex;
            total1 = this.bandTotal;
            lorviDex.param.Parameter q = paramFactory.create(paths.eqBandPath(band1, total1) + "/Q", 1f,
                            this.constants.q);
            band.setQ(q);
            this.bindings.register(q);

            return band;
        }
    }
}
