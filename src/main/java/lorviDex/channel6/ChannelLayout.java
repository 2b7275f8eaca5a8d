package lorviDex.channel6;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel name groups of a console, each with a label and the names of its channels.
 */
public class ChannelLayout extends MixerState {
    public final List<Group> groups = new ArrayList<>();

    /** One group of channel names. */
    public static class Group {
        public String label;
        public final List<String> names = new ArrayList<>();
    }
}
