package lorviDex.parse;

import lorviDex.control.ControlRegistry;
import lorviDex.message.Message;

/**
 * Reads the text replies of the console for one node address (for example "/ch/01/mix ON -10.0
 * +0"): the words after the address are handed to the listener as items 1, 2, ...
 */
public final class ItemParser implements ControlRegistry.MessageHandler {
    /** The level the console writes as "-oo". */
    public static final float MIN_LEVEL = -90f;

    private final String address;
    private final ParsedItemListener listener;

    public ItemParser(String address, ParsedItemListener listener) {
        this.address = strip(address);
        this.listener = listener;
    }

    @Override
    public boolean handle(Message message) {
        String text = textOf(message);
        if (text == null) {
            return false;
        }
        text = strip(text.trim());
        if (!text.startsWith(address) || text.length() == address.length()
                || !Character.isWhitespace(text.charAt(address.length()))) {
            return false;
        }
        String[] items = text.substring(address.length()).trim().split("\\s+");
        for (int i = 0; i < items.length; i++) {
            listener.itemParsed(i + 1, items[i]);
        }
        return true;
    }

    /** "ON" is true, anything else false. */
    public static boolean parseBoolean(String data) {
        return "ON".equalsIgnoreCase(data.trim());
    }

    /** A level in dB as the console writes it; "-oo" is the lowest level. */
    public static float parseLevel(String data) {
        String text = data.trim();
        if (text.startsWith("-oo") || text.startsWith("-inf")) {
            return MIN_LEVEL;
        }
        return Math.max(MIN_LEVEL, Float.parseFloat(text));
    }

    private static String textOf(Message message) {
        if (message.value instanceof String) {
            return (String) message.value;
        }
        if (message.args != null && message.args.length > 0 && message.args[0] instanceof String) {
            return (String) message.args[0];
        }
        return null;
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
