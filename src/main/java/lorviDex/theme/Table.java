package lorviDex.theme;

import lorviDex.bd.ThemeColor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The style sheet of a theme: named entries ("fader", "resize-handle", "selection-grid" ...),
 * each a set of string properties ("color", "background-color", "border-width" ...). A lookup by a
 * name of several words ("button mute enabled") falls back to shorter names ("button mute", then
 * "button"), and every entry falls back to the "default" entry for properties it lacks.
 */
public class Table {

    public static final String DEFAULT = "default";

    /**
     * A set of properties.
     */
    public static class Properties {
        protected final Map<String, String> values = new LinkedHashMap<>();
        /** Asked for properties this set does not have. */
        protected Properties fallback;

        public String getValue(String key) {
            String v = values.get(key);
            if (v == null && fallback != null && fallback != this) {
                v = fallback.getValue(key);
            }
            return v;
        }

        /**
         * The same as {@link #getValue}.
         */
        public final String child(String key) {
            return getValue(key);
        }

        public final boolean has(String key) {
            return getValue(key) != null;
        }

        public final float getFloat(String key) {
            return getFloat(key, 0.0f);
        }

        public final float getFloat(String key, float fallbackValue) {
            String v = getValue(key);
            if (v == null) {
                return fallbackValue;
            }
            try {
                return Float.parseFloat(v.trim().replace("px", ""));
            } catch (NumberFormatException e) {
                return fallbackValue;
            }
        }

        public final int getInt(String key, int fallbackValue) {
            return Math.round(getFloat(key, fallbackValue));
        }

        /**
         * The property as a colour, or null when it is missing or no colour.
         */
        public final ThemeColor getColor(String key) {
            return ThemeColor.parse(getValue(key));
        }

        public Properties put(String key, String value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
            return this;
        }

        /**
         * A copy with the same properties and fallback, to be changed without changing this one.
         */
        public Node copy() {
            Node copy = new Node(this instanceof Entry ? ((Entry) this).name : "");
            copy.values.putAll(values);
            copy.fallback = fallback;
            return copy;
        }

        public final Map<String, String> getValues() {
            return values;
        }
    }

    /**
     * A set of properties that can be changed and applied to a widget.
     */
    public static class Style extends Properties {
        @Override
        public Style put(String key, String value) {
            super.put(key, value);
            return this;
        }
    }

    /**
     * A named style of the sheet.
     */
    public static class Entry extends Style {
        public final String name;
        /** The entry itself, under the name some callers use. */
        public final Properties properties = this;

        public Entry(String name) {
            this.name = name;
        }
    }

    /**
     * The form in which the sheet hands out its entries.
     */
    public static class Node extends Entry {
        public Node(String name) {
            super(name);
        }
    }

    private final Map<String, Node> entries = new LinkedHashMap<>();

    public Table() {
        entries.put(DEFAULT, new Node(DEFAULT));
    }

    /**
     * The entry of that name, created empty (with the default entry as fallback) when missing.
     */
    public synchronized Node define(String name) {
        Node node = entries.get(name);
        if (node == null) {
            node = new Node(name);
            node.fallback = entries.get(DEFAULT);
            entries.put(name, node);
        }
        return node;
    }

    /**
     * Looks up a style; for an unknown name the nearest shorter name is used, and at last the
     * default entry, so the result is never null. The result is a view: properties it lacks are
     * read from the entries it fell back to.
     */
    public synchronized Node find(String name) {
        if (name == null) {
            return entries.get(DEFAULT);
        }
        String key = name.trim();
        Node exact = entries.get(key);
        if (exact != null) {
            return exact;
        }
        Node result = new Node(key);
        result.fallback = nearest(key);
        return result;
    }

    private Node nearest(String name) {
        String key = name;
        while (true) {
            int space = key.lastIndexOf(' ');
            if (space < 0) {
                break;
            }
            key = key.substring(0, space).trim();
            Node node = entries.get(key);
            if (node != null) {
                return node;
            }
        }
        int space = name.indexOf(' ');
        while (space >= 0) {
            Node node = entries.get(name.substring(space + 1).trim());
            if (node != null) {
                return node;
            }
            space = name.indexOf(' ', space + 1);
        }
        return entries.get(DEFAULT);
    }

    /**
     * The same as {@link #find}.
     */
    public Node getEntry(String name) {
        return find(name);
    }

    public synchronized boolean contains(String name) {
        return entries.containsKey(name);
    }

    public synchronized Iterable<Node> entries() {
        return new java.util.ArrayList<>(entries.values());
    }
}
