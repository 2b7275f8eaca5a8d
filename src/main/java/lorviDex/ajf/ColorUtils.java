package lorviDex.ajf;

import lorviDex.bd.ThemeColor;

import com.badlogic.gdx.graphics.Color;

/**
 * Conversions between the colour forms of the toolkit: packed floats as a libGDX batch takes them,
 * theme colours and colour strings of the theme.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static float rgba(int r, int g, int b, int a) {
        return new ThemeColor(r, g, b, a).toFloatBits();
    }

    public static float rgb(int r, int g, int b) {
        return rgba(r, g, b, 255);
    }

    /**
     * A theme colour as a packed float; a missing colour is transparent.
     */
    public static float encode(ThemeColor color) {
        return color == null ? 0.0f : color.toFloatBits();
    }

    /**
     * A colour string of the theme as a packed float; an unreadable or missing one is
     * transparent.
     */
    public static float parse(String text) {
        return encode(ThemeColor.parse(text));
    }

    public static float parseColor(String text) {
        return parse(text);
    }

    /**
     * Relative luminance of a colour string, 0 for black to 1 for white.
     */
    public static float luminance(String text) {
        ThemeColor c = ThemeColor.parse(text);
        if (c == null) {
            return 0.0f;
        }
        return (0.2126f * c.r + 0.7152f * c.g + 0.0722f * c.b) / 255.0f;
    }

    /**
     * Relative luminance of a libGDX colour, 0 for black to 1 for white.
     */
    public static float brightness(Color color) {
        return 0.2126f * color.r + 0.7152f * color.g + 0.0722f * color.b;
    }

    public static float brightness(ThemeColor color) {
        return (0.2126f * color.r + 0.7152f * color.g + 0.0722f * color.b) / 255.0f;
    }

    /**
     * A packed float as a libGDX colour.
     */
    public static Color toColor(float packed) {
        Color color = new Color();
        Color.abgr8888ToColor(color, packed);
        return color;
    }

    /**
     * The packed colour with its alpha replaced, alpha in 0..1.
     */
    public static float withAlpha(float packed, float alpha) {
        int abgr = Float.floatToRawIntBits(packed);
        int a = Math.round(Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f);
        return Float.intBitsToFloat(((abgr & 0x00ffffff) | (a << 24)) & 0xfeffffff);
    }
}
