package lorviDex.settings;

import lorviDex.config.JsonObject;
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

    /** Settings of the model's own connection dialog. */
    @DsonKey(name = "extra")
    public JsonObject extra = new JsonObject();

    @Override
    public String toString() {
        if (this.name != null && !this.name.isEmpty()) {
            return this.name;
        }
        return this.address != null ? this.address : "";
    }
}
