package lorviDex.bd;

/**
 * A colour of the theme, with 8-bit red, green, blue and alpha channels.
 */
public final class ThemeColor {

    public int r, g, b, a;

    public ThemeColor(int r, int g, int b, int a) {
        this.r = clamp(r);
        this.g = clamp(g);
        this.b = clamp(b);
        this.a = clamp(a);
    }

    public ThemeColor(int r, int g, int b) {
        this(r, g, b, 255);
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    public ThemeColor copy() {
        return new ThemeColor(r, g, b, a);
    }

    public ThemeColor setAlpha(int alpha) {
        a = clamp(alpha);
        return this;
    }

    /**
     * The colour packed as libGDX does for a batch: ABGR in the bits of a float.
     */
    public float toFloatBits() {
        int abgr = (a << 24) | (b << 16) | (g << 8) | r;
        return Float.intBitsToFloat(abgr & 0xfeffffff);
    }

    /**
     * Parses "#rgb", "#rrggbb", "#rrggbbaa", "rgb(r, g, b)" or "rgba(r, g, b, a)" with a in 0..1
     * or 0..255; null for anything else.
     */
    public static ThemeColor parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim().toLowerCase();
        try {
            if (s.startsWith("#")) {
                String hex = s.substring(1);
                if (hex.length() == 3) {
                    int v = Integer.parseInt(hex, 16);
                    return new ThemeColor(((v >> 8) & 0xf) * 17, ((v >> 4) & 0xf) * 17, (v & 0xf) * 17);
                }
                if (hex.length() == 6 || hex.length() == 8) {
                    long v = Long.parseLong(hex, 16);
                    if (hex.length() == 6) {
                        return new ThemeColor((int) (v >> 16) & 0xff, (int) (v >> 8) & 0xff, (int) v & 0xff);
                    }
                    return new ThemeColor((int) (v >> 24) & 0xff, (int) (v >> 16) & 0xff, (int) (v >> 8) & 0xff, (int) v & 0xff);
                }
                return null;
            }
            if (s.startsWith("rgb")) {
                int open = s.indexOf('('), close = s.lastIndexOf(')');
                if (open < 0 || close < open) {
                    return null;
                }
                String[] parts = s.substring(open + 1, close).split(",");
                if (parts.length < 3) {
                    return null;
                }
                int alpha = 255;
                if (parts.length > 3) {
                    float av = Float.parseFloat(parts[3].trim());
                    alpha = parts[3].contains(".") || av <= 1.0f ? Math.round(av * 255) : Math.round(av);
                }
                return new ThemeColor(Math.round(Float.parseFloat(parts[0].trim())), Math.round(Float.parseFloat(parts[1].trim())),
                    Math.round(Float.parseFloat(parts[2].trim())), alpha);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        switch (s) {
            case "white":
                return new ThemeColor(255, 255, 255);
            case "black":
                return new ThemeColor(0, 0, 0);
            case "transparent":
                return new ThemeColor(0, 0, 0, 0);
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return String.format("#%02x%02x%02x%02x", r, g, b, a);
    }
}
