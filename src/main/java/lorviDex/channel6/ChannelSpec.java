package lorviDex.channel6;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel colours of a console family, by firmware version.
 */
public abstract class ChannelSpec {
    public abstract List<ChannelDef> getChannelDefs(int version);

    /** The names of the colours of the first version, in list order. */
    public List<String> getChannelNames() {
        final List<String> names = new ArrayList<>();
        for (ChannelDef def : this.getChannelDefs(0)) {
            names.add(def.name);
        }
        return names;
    }
}
