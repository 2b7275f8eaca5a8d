/*
 * Turns a string key or a JSON node into an action parameter and supplies the list of selectable
 * entries.
 */
package lorviDex.registry;

import lorviDex.config.JsonObject;
import lorviDex.param.BaseParam;

public interface ActionRegistry {
    BaseParam getAction(final JsonObject actionNode);

    ActionList getActions();

    <T extends BaseParam> T findAction(final String key);

    /** The same as {@link #findAction}. */
    default <T extends BaseParam> T get(final String key) {
        return findAction(key);
    }
}
