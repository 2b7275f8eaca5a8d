package lorviDex.channelstrip;

import lorviDex.channelmodule.ChannelModule;
import lorviDex.node.ModuleNode;
import lorviDex.param.Parameter;

/**
 * Tags stored as a single comma-separated string under "<base>.tags".
 */
public final class TagList {
   public final Parameter<String> tags;

   public TagList(ChannelModule module) {
      this.tags = ((ModuleNode) module.node).factory.create(module.pathBuilder.basePath() + ".tags", "");
      module.timer.register(this.tags);
   }

   public final String[] getTags() {
      String value = this.tags.get();
      // A null or empty value gives no tags. Otherwise the value is split at commas, e.g. "a,b" gives two.
      return value == null || value.isEmpty() ? new String[0] : value.split(",");
   }
}
