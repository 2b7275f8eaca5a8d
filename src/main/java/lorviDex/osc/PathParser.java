package lorviDex.osc;

import lorviDex.control.ControlRegistry;
import lorviDex.items.ItemParser;
import lorviDex.message.Message;

/**
 * Reads the node lines of the console for one address (such as "/-prefs") and hands their items
 * to an {@link ItemParser}, numbered from 1; the reading is that of
 * {@link lorviDex.parse.ItemParser}.
 */
public final class PathParser implements ControlRegistry.MessageHandler {
    private final lorviDex.parse.ItemParser parser;

    public PathParser(String address, ItemParser listener) {
        this.parser = new lorviDex.parse.ItemParser(address, listener::itemParsed);
    }

    @Override
    public boolean handle(Message message) {
        return parser.handle(message);
    }

    /** "ON" is true, anything else false. */
    public static boolean parseBoolean(String data) {
        return lorviDex.parse.ItemParser.parseBoolean(data);
    }
}
