package lorviDex.migration;

import lorviDex.config.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The migrations of a settings document. A document carries the version it was written in under
 * {@link #VERSION_KEY}; a document without it counts as version 0.
 */
public class JsonSerializer {

    public static final String VERSION_KEY = "version";

    private final List<MigrationStep> steps = new ArrayList<>();

    public void add(MigrationStep step) {
        steps.add(step);
        steps.sort(Comparator.comparingInt(MigrationStep::getVersion));
    }

    /** The version of the newest step; 0 when there are none. */
    public int getVersion() {
        return steps.isEmpty() ? 0 : steps.get(steps.size() - 1).getVersion();
    }

    /**
     * Runs, oldest first, the steps newer than the document's version and marks the document with
     * the newest version. A document of a newer version is left as it is.
     */
    public void migrate(JsonObject document) {
        final int from = document.getInt(VERSION_KEY, 0);
        boolean ran = false;
        for (MigrationStep step : steps) {
            if (step.getVersion() > from) {
                step.apply(document);
                ran = true;
            }
        }
        if (ran) {
            stamp(document);
        }
    }

    /** Marks the document as written in the newest version. */
    public void stamp(JsonObject document) {
        document.put(VERSION_KEY, getVersion());
    }
}
