/*
 * Creates a channel's delay on switch and delay time parameters and sets them from parsed items.
 * The two shorter constructors forward to the full one with the paths /delay/on and /delay/time
 * under the given prefix. The full constructor registers both parameters, and adds the item key as
 * a handler only for stereo-linked channels. itemParsed sends field 1 to the on switch and field 2
 * to the time; other fields are ignored.
 */
package lorviDex.channel19;

import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.items.ItemKey;
import lorviDex.items.ItemParser;
import lorviDex.channel12.AbstractChannel;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;

public final class DelaySection extends LevelPanBase implements ItemParser
{
    public DelaySection(AbstractChannel<?> source)
    {
        this(
            source.source,
            source.registry,
            source.stereoLink,
            source.outputName,
            "/delay/on",
            "/delay/time"
        );
    }

    public DelaySection(
        String prefix,
        DataSource<?> source,
        ControlRegistry registry,
        boolean isStereo)
    {
        this(source, registry, isStereo, prefix, "/delay/on", "/delay/time");
    }

    public DelaySection(
        DataSource<?> source,
        ControlRegistry registry,
        boolean isStereo,
        String path,
        String on,
        String time)
    {
        ItemKey key = new ItemKey(path + "/delay", this);

        // The delay starts off, and the time starts at 0 with the routing's delay options as its
        // converter.
        Parameter<Boolean> delayOn = source.params.create(path + on, false);
        setOn(delayOn);
        registry.add(delayOn, isStereo);

        Parameter<Float> delayTime = source.params.create(
            path + time, 0.0f,
            source.routing.delayOptions
        );
        setLevel(delayTime);
        registry.add(delayTime, isStereo);

        // The key covers path plus /delay, and it is added only after both parameters are
        // registered.
        if (isStereo) registry.addHandler(key);
    }

    @Override
    public final void itemParsed(int field, String value)
    {
        switch (field)
        {
            case 1:
            {
                boolean enabled = ItemKey.parse(value);
                this.on.set(enabled, null);
                break;
            }
            case 2:
            {
                // The parsed number passes through the time parameter's own context before it is
                // stored; text that is not a number throws NumberFormatException.
                float f = Float.parseFloat(value);
                this.time.set(this.time.getContext().toValue(f), null);
                break;
            }
        }
    }
}
