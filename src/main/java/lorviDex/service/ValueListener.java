package lorviDex.service;

import lorviDex.config.JsonObject;

/**
 * Takes the value changes a service subscribed to.
 */
public interface ValueListener {

    /** A value under the key changed; value is converted in the style the listener subscribed with. */
    void valueChanged(String key, String style, Object value);

    /** A whole object (such as a strip's settings) changed. */
    void objectChanged(JsonObject data);
}
