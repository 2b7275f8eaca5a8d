package lorviDex.playback;

import lorviDex.channels3.Channel;
import lorviDex.choice.ChoiceOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The tap-point choices of a mixer: the channel types grouped by the points (pre, post, direct
 * out ...) their signal can be picked off at. Each console family says how its types group.
 */
public abstract class PolicyHost {

    /** The channel types of the mixer in groups, each with the tap points it offers. */
    public abstract List<Group> buildGroups();

    /** Channel types that offer the same tap points. */
    public static class Group {
        /** The id of the group; the id of its leading channel type. */
        public final int id;
        public final List<Channel> members = new ArrayList<>();
        /** The tap points, by value: 0 is the first point ("Pre"). */
        public final List<ChoiceOption> labels = new ArrayList<>();

        public Group(int id) {
            this.id = id;
        }
    }
}
