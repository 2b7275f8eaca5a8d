/*
 * Builds the config controls of a channel strip and writes parsed text items back into them. The
 * second constructor creates the name, icon and color parameters under the channel's output name
 * and registers each with the channel registry. bindSource adds a source parameter and a hidden
 * host index control. itemParsed routes fields 1 to 4 to the name, icon, color and first link
 * index. iconControl is set only by the second constructor, so field 2 needs that constructor to
 * have run.
 */
package lorviDex.channel19;

import lorviDex.values.ParamConstant;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.options.TextOption;
import lorviDex.items.ItemBinding;
import lorviDex.items.ItemKey;
import lorviDex.items.ItemParser;
import lorviDex.menu.TypedKey;
import lorviDex.channel12.AbstractChannel;
import lorviDex.options.LinkBase;
import lorviDex.param.Parameter;
import lorviDex.source.binding.SourceBinding;
import lorviDex.text.Digits;

public class ChannelStrip extends ControlGroup implements ItemParser
{
    /**
     * Key under which bindSource binds the host index control.
     */
    public static final TypedKey<Integer> HOST_ID_KEY = TypedKey.intKey("hId");

    private Parameter<Integer> indexControl;
    private Parameter<Integer> iconControl;

    /**
     * Shared by the name parameter of every strip built with the second constructor.
     */
    protected static final Option[] NAME_CONVERTERS = {
        new TextOption(),
        new LengthOption(12)
    };

    /**
     * Creates no parameters, so iconControl stays null.
     */
    public ChannelStrip()
    {
    }

    public ChannelStrip(AbstractChannel<?> channel, String name)
    {
        DataSource source = channel.source;
        boolean isStereo = channel.stereoLink;

        // Registered only for stereo-linked channels, and only after all three parameters exist.
        ItemKey key = new ItemKey(channel.outputName + "/config", this);

        Parameter nameParam = source.params.create(channel.outputName + "/config/name", "", NAME_CONVERTERS);
        channel.registry.add(nameParam, isStereo);
        // The name parameter is added wrapped in a constant holding the given name, not as a bare
        // control.
        addControl(new ParamConstant<String>(nameParam, name));

        // Icon defaults to 1 and takes its options from the routing spec; unlike color, it also
        // gets an item binding.
        iconControl = source.params.create(
            channel.outputName + "/config/icon",
            1,
            source.routing::iconOptions
        );
        channel.registry.add(iconControl, isStereo);
        addControl(iconControl, new ItemBinding<>(iconControl));

        // Color defaults to 7, the index itemParsed gives the code WH.
        Parameter colorParam = source.params.create(
            channel.outputName + "/config/color",
            7,
            source.routing::colorName
        );
        channel.registry.add(colorParam, isStereo);
        addControl(colorParam);

        if (isStereo) channel.registry.register(key);
    }

    public void bindSource(AbstractChannel<?> channel, lorviDex.strips.ChannelStrip sourceChannel)
    {
        // Defaults to the 1-based channel position, so channel index 3 gives 4, and is bound to
        // sourceChannel at offset 0.
        Parameter<Integer> source = channel.source.params.create(
            channel.outputName + "/config/source",
            channel.index + 1,
            new SourceBinding(channel.source, sourceChannel, 0)
        );
        channel.registry.add(source, channel.stereoLink);
        setInput(source, (Parameter<Integer>) null);

        // The path embeds the channel id formatted by Digits, and the id is also the default
        // value.
        indexControl = channel.source.params.create(
            "/-ha/" + Digits.format(channel.id) + "/index",
            channel.id
        );
        channel.registry.register(indexControl);
        // The control is bound under HOST_ID_KEY but marked not checkable and hidden.
        bind(HOST_ID_KEY, indexControl).setCheckable(false).setHidden();
    }

    @Override
    public void itemParsed(int field, String value)
    {
        switch (field)
        {
            case 1: nameItem.param.set(value, null); break;
            // Integer.parseInt throws NumberFormatException on text that is not an integer.
            case 2: iconControl.set(Integer.parseInt(value), null); break;
            case 3:
            {
                // Plain codes give 1 to 7 and i-suffixed codes give 8 to 15, so YEi gives 11; any
                // unknown code falls back to 0.
                int colorIndex = switch (value) {
                    case "RD" -> 1;
                    case "GN" -> 2;
                    case "YE" -> 3;
                    case "BL" -> 4;
                    case "MG" -> 5;
                    case "CY" -> 6;
                    case "WH" -> 7;
                    case "OFFi" -> 8;
                    case "RDi" -> 9;
                    case "GNi" -> 10;
                    case "YEi" -> 11;
                    case "BLi" -> 12;
                    case "MGi" -> 13;
                    case "CYi" -> 14;
                    case "WHi" -> 15;
                    default -> 0;
                };
                colorControl.set(colorIndex, null);
                break;
            }
            case 4:
            {
                LinkBase[] links = getLinks();
                // Without links, the value is ignored. Otherwise quotes are stripped first, so the
                // text "4" with quotes sets index 4 on the first link.
                if (links.length > 0)
                {
                    int sourceIndex = Integer.parseInt(value.replace("\"", ""));
                    links[0].indexParam().set(sourceIndex, null);
                }
                break;
            }
        }
    }
}
