/*
 * Builds the filter bands of a parametric EQ from a pool of parameter slots. buildBands makes an
 * outer band with a type choice, then bandCount inner bands with gain, frequency and q, then a
 * second outer band with its own type choice. Each parameter takes the next entry of
 * resultSources.bands through a shared cursor, so params, typeSource and resultSources must be set
 * before buildBands runs. Subclasses change the inner band count, the type names and the type
 * choices.
 */
package lorviDex.channelstrip;

import lorviDex.band.FilterNode;
import lorviDex.conversion.Convertible;
import lorviDex.eqspec.BandRanges;
import lorviDex.param.Parameter;
import lorviDex.control.BandShape;
import lorviDex.convert.Context;

import java.util.ArrayList;
import java.util.List;

public class EqBandsBase {
    public BandRanges params;
    public BandShape typeSource;
    public BaseChannelStrip resultSources;
    private final List<FilterNode> specs = new ArrayList<>();
    /**
     * Number of bands added so far; each new FilterNode gets this value as its index.
     */
    int bandTotal;
    private int cursor = 0;
    private final int bandCount;

    public EqBandsBase(int bandCount) {
        this.bandCount = bandCount;
    }

    /**
     * Default path is base + ".eq." + (index + 1), so index 0 gives base.eq.1.
     */
    public String bandSuffix(String base, int index) {
        return base + ".eq." + (index + 1);
    }

    public final FilterNode[] buildBands() {
        // Resetting all three counters lets buildBands run again on the same object with slots
        // starting from 0.
        cursor = 0;
        specs.clear();
        bandTotal = 0;
        // the outer bands also get a type selector, the inner ones only gain, frequency and q
        addBand(buildBand(true));
        // Slots used are 4 per outer band plus 3 per inner band; for example, bandCount 4 takes 4
        // + 12 + 4 = 20 slots.
        for (int i = 0; i < bandCount; i++) {
            FilterNode band = new FilterNode(bandTotal, typeSource);
            band.setGain(floatParam(params.gain));
            band.setFrequency(floatParam(params.frequency));
            band.setQ(floatParam(params.q));
            addBand(band);
        }
        addBand(buildBand(false));
        return specs.toArray(new FilterNode[0]);
    }

    private FilterNode buildBand(boolean isPrimary) {
        FilterNode band = new FilterNode(bandTotal, typeSource);
        band.setGain(floatParam(params.gain));
        band.setFrequency(floatParam(params.frequency));
        band.setQ(floatParam(params.q));
        String[] options = bandNames();
        if (isPrimary) {
            band.setType(intParam(options, this::primaryType));
        } else {
            band.setType(intParam(options, this::secondaryType));
        }
        return band;
    }

    private void addBand(FilterNode band) {
        specs.add(band);
        bandTotal++;
    }

    private Parameter<Float> floatParam(Context context) {
        // Each call consumes one slot, so asking for more slots than resultSources.bands holds
        // throws ArrayIndexOutOfBoundsException.
        return resultSources.bands[cursor++].create(context);
    }

    /**
     * Uses the same slot cursor as floatParam, so the type is the fourth slot of an outer band.
     */
    private Parameter<Integer> intParam(String[] options, Convertible switcher) {
        return resultSources.bands[cursor++].createChoiceWithConverter(options, switcher);
    }

    String[] bandNames() {
        return new String[]{"PEQ", "SHV"};
    }

    Context primaryType() {
        return new lorviDex.choice.ChoiceParam("Type", new lorviDex.choice.Choice[]{
            lorviDex.band.TypeOptionFactory.of(0, 0),
            lorviDex.band.TypeOptionFactory.of(4, 1)
        });
    }

    Context secondaryType() {
        return new lorviDex.choice.ChoiceParam("Type", new lorviDex.choice.Choice[]{
            lorviDex.band.TypeOptionFactory.of(0, 0),
            lorviDex.band.TypeOptionFactory.of(5, 1)
        });
    }

    public int maxBandCount() {
        return 28;
    }
}
