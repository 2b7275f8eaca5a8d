package lorviDex.meters;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of meter data of a console: its kind ("levl" levels, "redu" gain reductions, "rtan"
 * analyzer bands), the values in one array, and the entries that say which run of the values
 * belongs to which channel and meter type.
 */
public class MeterData {
    /** Where the block was read from. */
    public final MeterSource source;
    public String kind = "";
    public final List<Entry> entries = new ArrayList<>();
    public float[] values = new float[0];

    public MeterData(MeterSource source) {
        this.source = source;
    }

    /** The values of one channel and meter type: length values from offset on. */
    public static class Entry {
        public int channel;
        public int type;
        public int offset;
        public int length;
    }
}
