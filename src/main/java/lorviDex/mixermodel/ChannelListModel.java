/*
 * Section mapper that resets its three counters on every bind and drops the groups led by a member
 * with id 1, 2 or 3.
 */
package lorviDex.mixermodel;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.playback.PolicyHost;
import lorviDex.playback.SectionMapper;
import lorviDex.context.Context;

import java.util.Iterator;
import java.util.List;

public final class ChannelListModel extends SectionMapper {
  public ChannelListModel(MixerBase mixer) {
    super(mixer);
  }

  @Override
  public final void bind(Context context, DataSource<?> mixer) {
    super.policyFor(context);

    // The counters are set back to 0 after policyFor and before applyPolicies on every bind.
    counts.put("1", 0);
    counts.put("2", 0);
    counts.put("3", 0);
    applyPolicies(mixer);
  }

  @Override
  public final List<PolicyHost.Group> buildGroups() {
    List<PolicyHost.Group> list;
    Iterator<PolicyHost.Group> iterator = (list = super.buildGroups()).iterator();
    while (iterator.hasNext()) {
      int id;
      // Only the first member's id decides: a group whose first member has id 2 is removed
      // whatever its other members are.
      if ((id = iterator.next().members.get(0).id) == 1 || id == 3 || id == 2) {
        iterator.remove();
      }
    }
    return list;
  }
}
