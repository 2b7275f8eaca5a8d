package lorviDex.project;

import lorviDex.channel6.DataSource;
import lorviDex.config.ConfigConverter;
import lorviDex.config.ConfigException;
import lorviDex.config.JsonObject;
import lorviDex.dson.DsonKey;
import lorviDex.model.ObservableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a layer file: the layers and spacers in order, the source settings of the sends
 * view and the IDCA groups.
 */
public final class Project {
    /** Version of the file format; files of older versions are migrated on load. */
    public static final int VERSION = 1;

    @DsonKey
    public int version;
    @DsonKey
    public List<Layer> layers = new ArrayList<>();
    @DsonKey
    public List<Send> sends = new ArrayList<>();
    @DsonKey
    public List<ObservableModel.GroupState> dcas = new ArrayList<>();

    public JsonObject toJson() throws ConfigException {
        version = VERSION;
        return ConfigConverter.convert(this, false);
    }

    /**
     * Brings a file of an older version up to date: entries without a location are dropped and
     * the version is raised. The source is the mixer the file is loaded for. Returns whether
     * anything changed, so that the caller writes the file back.
     */
    public boolean migrate(DataSource<?> source) {
        boolean changed = version < VERSION;
        for (Layer layer : layers) {
            changed |= layer.items.removeIf(item -> item == null || item.location == null);
        }
        version = VERSION;
        return changed;
    }
}
