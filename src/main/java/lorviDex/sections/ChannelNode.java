package lorviDex.sections;

import lorviDex.channel12.AbstractChannel;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.options.LengthOption;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.values.ParamConstant;

/**
 * The configuration of an X-Air/X32 channel under "&lt;path&gt;/config": its name (shown with the
 * given default while empty) and colour, and where it is used as an input, the source it takes
 * (and, with channel returns, the source of its return).
 */
public final class ChannelNode extends ControlGroup {
    /** Names are at most 12 characters long. */
    private static final LengthOption NAME_LENGTH = new LengthOption(12);

    public ChannelNode(AbstractChannel<?> channel, String defaultName) {
        final String path = channel.outputName + "/config";
        Parameter<String> name = channel.context.params.create(path + "/name", "", NAME_LENGTH);
        channel.registry.register(name);
        setName(new ParamConstant<>(name, defaultName));
        Parameter<Integer> color = channel.context.params.create(path + "/color", 0);
        channel.registry.register(color);
        setColor(color);
    }

    /** Binds the input source of the channel; it defaults to the input of the same number. */
    public void attach(AbstractChannel<?> channel, ChannelStrip strip) {
        Parameter<Integer> source = channel.context.params.create(channel.outputName + "/config/insrc", channel.number);
        channel.registry.register(source);
        setSource(source);
    }

    /** Binds the source of the channel's return, for consoles with channel returns. */
    public void attach(AbstractChannel<?> channel, int number, ChannelStrip strip) {
        Parameter<Integer> returnSource = channel.context.params.create(channel.outputName + "/config/rtnsrc", number);
        channel.registry.register(returnSource);
        add(returnSource);
    }
}
