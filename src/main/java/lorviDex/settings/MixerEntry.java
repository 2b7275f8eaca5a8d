package lorviDex.settings;

import lorviDex.config.JsonObject;
import lorviDex.context.ChannelContext;
import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

/**
 * A mixer on the home screen's list: its model id, the name the user gave it, its IP address (null
 * to search the network for it) and the Mix Access ids to log in with, plus model-specific
 * connection settings.
 */
public class MixerEntry {

    /** The id of the mixer model. */
    @DsonKey(name = "id")
    public int id;

    @DsonKey(name = "name")
    public String name;

    /** The IP address, or null when the mixer is searched for. */
    @DsonKey(name = "address")
    public String address;

    @DsonKey(name = "mixAccess")
    public final List<Integer> mixAccessIds = new ArrayList<>();

    /**
     * The input channels (by strip index) of the mixer when it was last opened as a model; with the
     * model id they find the entry again.
     */
    @DsonKey(name = "inputs")
    public List<Integer> inputs = new ArrayList<>();

    /** Settings of the model's own connection dialog. */
    @DsonKey(name = "extra")
    public JsonObject extra = new JsonObject();

    /**
     * Whether the Mix Access ids restrict the user to some mixes: an empty list or a lone -1
     * means every mix.
     */
    public boolean isRestricted() {
        return !(mixAccessIds.isEmpty() || (mixAccessIds.size() == 1 && mixAccessIds.get(0) == -1));
    }

    /** The build options of a session opened for this entry. */
    public ChannelContext toContext() {
        final ChannelContext context = new ChannelContext(false);
        context.restricted = isRestricted();
        return context;
    }

    @Override
    public String toString() {
        if (this.name != null && !this.name.isEmpty()) {
            return this.name;
        }
        return this.address != null ? this.address : "";
    }
}
