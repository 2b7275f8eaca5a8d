package lorviDex.migration;

import lorviDex.config.JsonObject;

import java.util.function.Consumer;

/**
 * One step of a settings document's migrations: what turns a document of the version before into
 * one of this step's version.
 */
public class MigrationStep {

    private final int version;
    private Consumer<JsonObject> action = (document) -> { };

    public MigrationStep(int version) {
        this.version = version;
    }

    /** Sets what the step does to the document; returns this step. */
    public MigrationStep onMigrate(Consumer<JsonObject> action) {
        this.action = action;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public void apply(JsonObject document) {
        action.accept(document);
    }
}
