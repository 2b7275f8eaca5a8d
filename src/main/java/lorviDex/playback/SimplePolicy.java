package lorviDex.playback;

import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.choice.ChoiceOption;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tap-point choices from a table: each channel type bound to a last tap point offers the points
 * from 0 ("Pre") up to that one; types that are not bound offer no choice. Types bound to the same
 * last point share a group.
 */
public class SimplePolicy extends PolicyHost {
    /** The channel layout whose types are bound. */
    protected final MixerBase mixer;
    /** The last tap point of each bound type, in the order bound. */
    private final Map<Channel, Integer> points = new LinkedHashMap<>();

    public SimplePolicy(MixerBase mixer) {
        this.mixer = mixer;
    }

    /** Lets the type choose the tap points 0 to {@code last}; a last point of 0 or below removes its choice. */
    public final void bind(Channel type, int last) {
        if (type == null) {
            return;
        }
        if (last <= 0) {
            points.remove(type);
        } else {
            points.put(type, last);
        }
    }

    /** The same as {@link #bind(Channel, int)}. */
    public final void include(Channel type, int last) {
        bind(type, last);
    }

    /** Removes every binding. */
    protected final void clear() {
        points.clear();
    }

    @Override
    public List<Group> buildGroups() {
        List<Group> list = new ArrayList<>();
        Map<Integer, Group> byLast = new LinkedHashMap<>();
        for (Map.Entry<Channel, Integer> e : points.entrySet()) {
            int last = e.getValue();
            Group group = byLast.get(last);
            if (group == null) {
                group = new Group(e.getKey().id);
                for (int i = 0; i <= last; i++) {
                    group.labels.add(ChoiceOption.of(i == 0 ? "Pre" : i == last ? "Post" : "Tap " + i, i));
                }
                byLast.put(last, group);
                list.add(group);
            }
            group.members.add(e.getKey());
        }
        return list;
    }
}
