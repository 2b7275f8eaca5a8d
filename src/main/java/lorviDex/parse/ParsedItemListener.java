package lorviDex.parse;

/**
 * Takes the items of a text reply of the console one by one, numbered from 1.
 */
public interface ParsedItemListener {
    void itemParsed(int item, String data);
}
