package lorviDex.items;

/**
 * Takes the fields of a console text line that carries several values at once (such as the name,
 * icon and color of a channel). Fields count from 1.
 */
public interface ItemParser {
    void itemParsed(int field, String value);
}
