package lorviDex.table;

import lorviDex.config.ConfigException;
import lorviDex.values.PropertyValue;
import lorviDex.values.ReferenceValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A style document as read by {@link TableParser}: rows named by a list of words (such as
 * "button solo enabled"), each with a default group of properties and named groups for states.
 * A property may refer by name to a property of the default group of the "root" row;
 * {@link #resolve()} links those references.
 */
public class Table {

    /** The name of the row whose default group holds the shared named values. */
    public static final String ROOT = "root";

    /**
     * Named properties.
     */
    public static class Group {
        public final String name;
        public final Map<String, PropertyValue> values = new LinkedHashMap<>();

        public Group(String name) {
            this.name = name;
        }

        public Group put(String key, PropertyValue value) {
            values.put(key, value);
            return this;
        }

        public PropertyValue get(String key) {
            return values.get(key);
        }
    }

    /**
     * A row: its words, an optional comment, the default group and named groups.
     */
    public static class Row {
        public final String[] cells;
        public String comment;
        public final Group defaultGroup = new Group("default");
        public final List<Group> groups = new ArrayList<>();

        public Row(String[] cells) {
            this.cells = cells;
        }

        /**
         * The words joined by spaces.
         */
        public String getName() {
            return String.join(" ", cells);
        }

        /**
         * The named group, made when missing.
         */
        public Group group(String name) {
            for (Group group : groups) {
                if (group.name.equals(name)) {
                    return group;
                }
            }
            Group group = new Group(name);
            groups.add(group);
            return group;
        }
    }

    /**
     * A property given as plain text.
     */
    public static class Text extends PropertyValue {
        public final String text;

        public Text(String text) {
            this.text = text;
        }

        @Override
        public Object getData() {
            return text;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public Text copy() {
            return new Text(text);
        }
    }

    public final List<Row> rows = new ArrayList<>();

    /**
     * The row whose words joined by spaces are the name, or null.
     */
    public Row getRow(String name) {
        for (Row row : rows) {
            if (row.getName().equals(name)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Links every reference to the property of that name in the default group of the root row.
     * A reference to a missing name is left without target; after all others are linked, the
     * first such name is reported.
     *
     * @throws ConfigException if a reference names no property
     */
    public void resolve() throws ConfigException {
        Row root = getRow(ROOT);
        Map<String, PropertyValue> named = root == null ? new LinkedHashMap<>() : root.defaultGroup.values;
        String missing = null;
        for (Row row : rows) {
            missing = link(row.defaultGroup, named, missing);
            for (Group group : row.groups) {
                missing = link(group, named, missing);
            }
        }
        if (missing != null) {
            throw new ConfigException("Unknown reference: " + missing);
        }
    }

    private static String link(Group group, Map<String, PropertyValue> named, String missing) {
        for (PropertyValue value : group.values.values()) {
            if (value instanceof ReferenceValue) {
                ReferenceValue ref = (ReferenceValue) value;
                PropertyValue target = named.get(ref.name);
                // a chain of references ends at the first value that is not one
                for (int depth = 0; target instanceof ReferenceValue && depth < 16; depth++) {
                    target = named.get(((ReferenceValue) target).name);
                }
                ref.target = target instanceof ReferenceValue ? null : target;
                if (ref.target == null && missing == null) {
                    missing = ref.name;
                }
            }
        }
        return missing;
    }
}
