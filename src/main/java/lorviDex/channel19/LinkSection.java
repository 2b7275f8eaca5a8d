/*
 * Creates a channel's stereo link switch and hands it to the link device. The channel type picks
 * the path segment. Any type other than 0, 1, 3, 4 or 7 throws a RuntimeException before a
 * parameter is created.
 */
package lorviDex.channel19;

import lorviDex.dynamics2.LinkDevice;
import lorviDex.channel12.AbstractChannel;
import lorviDex.param.Parameter;
import lorviDex.text.Digits;

public final class LinkSection extends LinkDevice
{
    public LinkSection(AbstractChannel<?> source)
    {
        super(source);

        String path;
        String prefix = "/config/";

        if (source.info.type == 0)
        {
            path = prefix + "chlink/";
        }
        else if (source.info.type == 1)
        {
            path = prefix + "auxlink/";
        }
        else if (source.info.type == 4)
        {
            path = prefix + "buslink/";
        }
        else if (source.info.type == 3)
        {
            path = prefix + "fxlink/";
        }
        else if (source.info.type == 7)
        {
            path = prefix + "mtxlink/";
        }
        else throw new RuntimeException();

        // Adjacent channels share one link number: indexes 0 and 1 give 1, and indexes 2 and 3
        // give 2.
        int number = source.index / 2 + 1;
        Parameter link = source.source.params.create(path + Digits.format(number, 0, 2), false);
        source.registry.register(link);
        setActive(link);
    }
}
