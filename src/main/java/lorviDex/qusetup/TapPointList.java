/*
 * Builds the tap point choice groups: one group per channel type of the source mixer that has
 * strips, except type ids 2, 3 and 8. Each group offers option 0 as Pre. Option 1 is Dir out. for
 * types 0 and 1 and Post for all other types.
 */
package lorviDex.qusetup;

import lorviDex.channels3.Channel;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.MixerBase;
import lorviDex.playback.PolicyHost;
import lorviDex.tappoint.TapPointBase;

import java.util.ArrayList;
import java.util.List;

public final class TapPointList extends TapPointBase {
    public TapPointList(MixerBase settings) {
        super(settings);
    }

    @Override
    public final List<PolicyHost.Group> buildGroups() {
        List<PolicyHost.Group> list = new ArrayList<>();
        for (Channel t : source.getChannelTypes()) {
            // Zero-width types are skipped before the id check, so a type with no strips never
            // produces a group.
            if (t.width == 0) continue;
            int id = t.id;
            // types 2, 3 and 8 have no tap point choice
            if (id == 3 || id == 2 || id == 8) continue;
            PolicyHost.Group group = new PolicyHost.Group(t.id);
            group.members.add(t);
            group.labels.add(ChoiceOption.of("Pre", 0));
            if (id == 0 || id == 1) {
                group.labels.add(ChoiceOption.of("Dir out.", 1));
            } else {
                group.labels.add(ChoiceOption.of("Post", 1));
            }
            list.add(group);
        }
        return list;
    }
}
