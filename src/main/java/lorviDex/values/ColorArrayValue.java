package lorviDex.values;

import com.badlogic.gdx.graphics.Color;

/**
 * A list of colours of a style property; its text gives them as hex RGBA values separated by
 * commas.
 */
public class ColorArrayValue extends PropertyValue {
    private final Color[] colors;

    public ColorArrayValue(Color[] colors) {
        this.colors = colors;
    }

    @Override
    public Color[] getData() {
        return colors;
    }

    @Override
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (Color c : colors) {
            if (sb.length() > 0) sb.append(',');
            sb.append(c == null ? "" : c.toString());
        }
        return sb.toString();
    }

    @Override
    public ColorArrayValue copy() {
        Color[] copy = new Color[colors.length];
        for (int i = 0; i < colors.length; i++) copy[i] = colors[i] == null ? null : new Color(colors[i]);
        return new ColorArrayValue(copy);
    }
}
