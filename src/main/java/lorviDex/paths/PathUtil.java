package lorviDex.paths;

/**
 * Helpers for console addresses.
 */
public final class PathUtil {

    private PathUtil() {
    }

    /**
     * The address at the start of a node text such as "/ch/01/config \"Vox\" 1 YE 1": the text up to
     * the first blank or line end, always with a leading slash ("ch/01" becomes "/ch/01").
     */
    public static String parsePath(String text) {
        String trimmed = text.trim();
        int end = 0;
        while (end < trimmed.length() && !Character.isWhitespace(trimmed.charAt(end))) {
            end++;
        }
        String path = trimmed.substring(0, end);
        return path.startsWith("/") ? path : "/" + path;
    }
}
