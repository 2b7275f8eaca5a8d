/*
 * Holds one parameter's descriptor, filled field by field from a ByteReader. It renders as text
 * whose shape depends on which descriptor fields are set.
 */
package lorviDex.value;

import lorviDex.buffer.ByteReader;
import lorviDex.util.HexCodec;
import lorviDex.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class ParamInfo {
    public int kind;
    public int dataType;
    public int index;
    public String name;
    public String label;
    public int flags;
    public boolean logScale;
    public float max;
    public int maxLength;
    public float min;
    public int steps;
    public boolean isRange;
    public boolean hidden;
    public boolean linear;
    public List<Pair<String, String>> enumValues = new ArrayList();

    /**
     * Reads one unsigned length byte, 0 to 255, then that many bytes, which are decoded with the
     * platform default charset.
     */
    public static String readString(ByteReader reader) {
        return new String(reader.readBytes(reader.readByte() & 255));
    }

    /**
     * Reads min and max as float bit patterns, then steps. If the reader runs out and throws
     * ArrayIndexOutOfBoundsException, the fields not yet read keep their previous values.
     */
    public final void readRange(ByteReader reader) {
        try {
            this.min = Float.intBitsToFloat(ByteReader.intCodec.readInt(reader));
            this.max = Float.intBitsToFloat(ByteReader.intCodec.readInt(reader));
            this.steps = ByteReader.intCodec.readInt(reader);
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
    }

    @Override
    public final String toString() {
        // Uses the index as the label when HexCodec.isEmpty reports the name empty; a hidden
        // parameter returns just this label.
        String str = HexCodec.isEmpty(this.name) ? String.valueOf(this.index) : new StringBuilder().append(this.name).append(" (").append(this.label).append(")").toString();
        if (this.hidden) {
            return str;
        }
        str = new StringBuilder().append(str).append(" flags ").append(this.flags).append(", index: ").append(this.index).toString();
        // The first matching case wins: maxLength, then enum values, then range, then the float
        // descriptor.
        if (this.maxLength > 0) {
            return new StringBuilder().append(str).append(" string max length: ").append(this.maxLength).toString();
        }
        if (!this.enumValues.isEmpty()) {
            String enumText = new StringBuilder().append(str).append(" enums:\n").toString();
            for (Pair<String, String> pair : this.enumValues) {
                enumText = new StringBuilder().append(new StringBuilder().append(enumText).append("\t").toString()).append(pair.first).append(": ").append(pair.second).append("\n").toString();
            }
            return enumText;
        } else if (this.isRange) {
            // Range bounds are cast to int, so min 0.5 and max 10.9 print as 0 and 10.
            return new StringBuilder().append(str).append(", min: ").append((int) this.min).append(", max: ").append((int) this.max).toString();
        } else {
            return new StringBuilder().append(str).append(" isLog: ").append(this.logScale).append(", min: ").append(this.min).append(", max: ").append(this.max).append(", steps: ").append(this.steps).toString();
        }
    }
}
