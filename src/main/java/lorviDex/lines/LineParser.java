package lorviDex.lines;

import lorviDex.control.ControlRegistry;
import lorviDex.message.Message;
import lorviDex.parse.ItemParser;

/**
 * Reads the node lines of the console for one address and hands their items to a
 * {@link LineListener}; the reading is that of {@link ItemParser}.
 */
public final class LineParser implements ControlRegistry.MessageHandler {
    private final ItemParser parser;

    public LineParser(String address, LineListener listener) {
        this.parser = new ItemParser(address, listener);
    }

    @Override
    public boolean handle(Message message) {
        return parser.handle(message);
    }

    /** "ON" is true, anything else false. */
    public static boolean toBoolean(String data) {
        return ItemParser.parseBoolean(data);
    }

    /** A level in dB as the console writes it; "-oo" is the lowest level. */
    public static float toFloat(String data) {
        return ItemParser.parseLevel(data);
    }
}
