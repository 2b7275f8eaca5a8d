/*
 * Holds a UUID as five integer fields parsed from the canonical hyphenated hex form, with value
 * equality and hashing over all five fields.
 */
package lorviDex.model;

import java.util.Objects;

public final class Uuid {
    final int timeLow;
    final int timeMid;
    final int timeHigh;
    final int clockSeq;
    final long node;

    public Uuid(int timeLow, int timeMid, int timeHigh, int clockSeq, long node) {
        this.timeLow = timeLow;
        this.timeMid = timeMid;
        this.timeHigh = timeHigh;
        this.clockSeq = clockSeq;
        this.node = node;
    }

    /**
     * Returns null when any of the four hyphens is missing. A string shorter than 36 characters
     * throws StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException.
     */
    public static Uuid parse(String value) {
        if (value.charAt(8) == '-' && value.charAt(13) == '-' && value.charAt(18) == '-' && value.charAt(23) == '-') {
            // The eight-digit field goes through Long and is then cast, since values above
            // 7fffffff overflow Integer.parseInt; "ffffffff" becomes 4294967295 and then -1.
            int timeLow = (int) Long.parseLong(value.substring(0, 8), 16);
            int timeMid = Integer.parseInt(value.substring(9, 13), 16);
            int timeHigh = Integer.parseInt(value.substring(14, 18), 16);
            int clockSeq = Integer.parseInt(value.substring(19, 23), 16);
            long node = Long.parseLong(value.substring(24, 36), 16);
            return new Uuid(timeLow, timeMid, timeHigh, clockSeq, node);
        } else {
            return null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Uuid)) return false;
        Uuid uuid = (Uuid) o;
        return this.timeLow == uuid.timeLow &&
                this.timeMid == uuid.timeMid &&
                this.timeHigh == uuid.timeHigh &&
                this.clockSeq == uuid.clockSeq &&
                this.node == uuid.node;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.timeLow, this.timeMid, this.timeHigh, this.clockSeq, this.node);
    }
}
