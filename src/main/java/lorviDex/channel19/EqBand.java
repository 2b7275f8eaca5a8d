/*
 * Builds one equalizer band with frequency, gain, Q and filter-type parameters and updates them
 * from parsed items. The constructor creates all four parameters under the path plus the band's
 * 1-based index and registers them with the channel registry. For stereo-linked channels it also
 * registers an item key for the band. itemParsed converts fields 2 to 4 through the owner's
 * routing contexts, but sets field 1, the type, as a plain integer. The type's choices come from
 * filterTypes, which subclasses extend.
 */
package lorviDex.channel19;

import static lorviDex.band.TypeOptionFactory.create;

import lorviDex.band.BandGroup;
import lorviDex.band.FilterNode;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.channel6.DataSource;
import lorviDex.items.ItemKey;
import lorviDex.items.ItemParser;
import lorviDex.channel12.AbstractChannel;
import lorviDex.param.Parameter;
import lorviDex.parse.FloatParser;
import lorviDex.parse.IntParser;
import lorviDex.routing.RoutingSpec;
import lorviDex.control.ControlRegistry;

public class EqBand extends FilterNode implements ItemParser
{
    /**
     * Kept so that itemParsed can reach the current routing spec.
     */
    private final DataSource<?> owner;

    public EqBand(
        String path,
        AbstractChannel<?> source,
        int index,
        BandGroup group)
    {
        // Group positions are 0-based while index is 1-based, so band 1 sits at position 0.
        super(index - 1, group);
        this.owner = source.source;

        ControlRegistry registry = source.registry;
        boolean isStereo = source.stereoLink;

        String prefix = path + index;
        // The default frequency grows with the band number: band 1 gets 0.15 and band 4 gets 0.6.
        Parameter freq = source.source.params.create(
            prefix + "/f",
            0.15F * index,
            source.routing.freq
        );
        setFreq(freq);
        registry.add(freq, isStereo);

        Parameter gain = source.source.params.create(
            prefix + "/g", 0.5f,
            source.routing.gain
        );
        setGain(gain);
        registry.add(gain, isStereo);

        Parameter q = source.source.params.create(
            prefix + "/q", 0.3f,
            source.routing.q
        );
        setQ(q);
        registry.add(q, isStereo);

        // Type defaults to 2, and its converter is fetched through typeConverter, so an overriding
        // filterTypes supplies the choices.
        Parameter type = source.source.params.create(
            prefix + "/type",
            2,
            this::typeConverter
        );
        setType(type);
        registry.add(type, isStereo);

        if (isStereo) registry.register(new ItemKey(prefix, this));
    }

    @Override
    public void itemParsed(int field, String value)
    {
        RoutingSpec routing = owner.routing;
        switch (field)
        {
            case 1: { getType().set(IntParser.parse(value), null); break; }
            case 2:
            {
                // Frequency is parsed with FloatParser, while gain and Q use Float.parseFloat.
                float v = FloatParser.parse(value);
                getFrequency().set(routing.freq.toValue(v), null);
                break;
            }
            case 3:
            {
                float g = Float.parseFloat(value);
                getGain().set(routing.gain.toValue(g), null);
                break;
            }
            case 4:
            {
                float q = Float.parseFloat(value);

                Context converter = routing.q;
                // q is passed through the converter before it is stored.
                float coded = converter.toValue(q);
                float norm = converter.fromValue(coded);

                getQ().set(coded, null);
                break;
            }
        }
    }

    /**
     * @return The filter type choices of this band; subclasses add their own.
     */
    protected Choice[] filterTypes()
    {
        // Each of the six choices pairs two numbers. The second numbers run from 5 down to 0, so
        // each of the positions 0 to 5 is used once.
        return new Choice[] {
            create(2, 5),
            create(5, 4),
            create(1, 3),
            create(0, 2),
            create(4, 1),
            create(3, 0)
        };
    }

    private Context typeConverter()
    {
        // Wraps the current filterTypes result in a ChoiceParam named Type.
        return new ChoiceParam("Type", filterTypes());
    }
}
