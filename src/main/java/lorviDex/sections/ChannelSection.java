package lorviDex.sections;

import lorviDex.context.Context;

/**
 * A section of mixer channels: its on state is the mute, its second state the solo and its value
 * the level of the selected channel.
 */
public abstract class ChannelSection extends Section {

    public ChannelSection(Context context) {
        super(context);
    }
}
