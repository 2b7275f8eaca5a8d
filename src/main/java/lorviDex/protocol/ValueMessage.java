package lorviDex.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * A message whose body is a list of values: pairs of 32-bit values, each the id of an item
 * followed by its value.
 */
public class ValueMessage extends Message {
    public final List<Entry> entries = new ArrayList<>();

    /** Takes the head and body of a received message and reads its entries. */
    public ValueMessage(MessageHeader header, byte[] payload) {
        this.header = header;
        this.payload = payload;
        for (int i = 0; (i + 2) * 4 <= payload.length; i += 2) {
            this.entries.add(new Entry(intAt(i), intAt(i + 1)));
        }
    }

    public static final class Entry {
        public final int id;
        public final int value;

        public Entry(int id, int value) {
            this.id = id;
            this.value = value;
        }
    }
}
