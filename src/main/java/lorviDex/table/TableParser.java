package lorviDex.table;

import lorviDex.values.ColorArrayValue;
import lorviDex.values.FloatValue;
import lorviDex.values.PropertyValue;
import lorviDex.values.ReferenceValue;

import com.badlogic.gdx.graphics.Color;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a style document. A line that starts in the first column is a row: its words are the
 * cells, and text after "//" is the comment of the row. Indented lines belong to the row above:
 * "[name]" starts a named group, and "key: value" sets a property in the current group (the
 * default group until a named one starts). A value is a reference when it starts with "$", a
 * list of colours when it starts with "#" (separated by commas), a list of numbers when it parses
 * as such, and text otherwise. Empty lines and lines starting with "#" in the first column are
 * skipped.
 */
public class TableParser {

    /** Whether the first row is a header; it is kept as row 0. */
    public boolean hasHeader;

    public Table parse(InputStream in) throws IOException {
        Table table = new Table();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        Table.Row row = null;
        Table.Group group = null;
        String line;
        int lineNumber = 0;
        while ((line = reader.readLine()) != null) {
            lineNumber++;
            if (line.trim().isEmpty()) {
                continue;
            }
            boolean indented = Character.isWhitespace(line.charAt(0));
            String text = line.trim();
            if (!indented) {
                if (text.startsWith("#") && !(hasHeader && table.rows.isEmpty())) {
                    continue;
                }
                String comment = null;
                int mark = text.indexOf("//");
                if (mark >= 0) {
                    comment = text.substring(mark + 2).trim();
                    text = text.substring(0, mark).trim();
                }
                row = new Table.Row(text.isEmpty() ? new String[0] : text.split("\\s+"));
                row.comment = comment == null || comment.isEmpty() ? null : comment;
                group = row.defaultGroup;
                table.rows.add(row);
            } else if (row == null) {
                throw new IOException("Line " + lineNumber + ": property before the first row");
            } else if (text.startsWith("[") && text.endsWith("]")) {
                group = row.group(text.substring(1, text.length() - 1).trim());
            } else {
                int colon = text.indexOf(':');
                if (colon <= 0) {
                    throw new IOException("Line " + lineNumber + ": expected key: value");
                }
                group.put(text.substring(0, colon).trim(), parseValue(text.substring(colon + 1).trim()));
            }
        }
        return table;
    }

    /**
     * A property value from its text.
     */
    public static PropertyValue parseValue(String text) {
        if (text.startsWith("$")) {
            return new ReferenceValue(text.substring(1).trim());
        }
        String[] parts = text.split(",");
        if (text.startsWith("#")) {
            Color[] colors = new Color[parts.length];
            for (int i = 0; i < parts.length; i++) {
                colors[i] = parseColor(parts[i].trim());
            }
            return new ColorArrayValue(colors);
        }
        float[] numbers = new float[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                numbers[i] = Float.parseFloat(parts[i].trim());
            }
            return new FloatValue(numbers);
        } catch (NumberFormatException e) {
            return new Table.Text(text);
        }
    }

    private static Color parseColor(String hex) {
        String h = hex.startsWith("#") ? hex.substring(1) : hex;
        if (h.length() == 6) {
            h += "ff";
        }
        try {
            return h.length() == 8 ? Color.valueOf(h) : new Color(Color.CLEAR);
        } catch (NumberFormatException e) {
            return new Color(Color.CLEAR);
        }
    }
}
