/*
 * Base for serialized models that carry a version number and a nested JSON document; subclasses
 * supply the current version.
 */
package lorviDex.model3;

import lorviDex.config.ConfigConverter;
import lorviDex.config.JsonObject;
import lorviDex.dson.DsonKey;
import lorviDex.serialization.DsonNested;

public abstract class VersionedModel {

    @DsonKey(name = "modelVersion")
    public int modelVersion;

    @DsonKey
    @DsonNested
    public JsonObject document;

    protected abstract int currentVersion();

    public final JsonObject toDocument() {
        // Stamped first so the output carries currentVersion, not a loaded value.
        modelVersion = currentVersion();
        return ConfigConverter.serialize(this, false);
    }

}
