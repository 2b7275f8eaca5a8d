/*
 * Assembles a message that carries exactly three typed arguments in a reusable buffer. begin
 * writes the zero-padded address and a ',' and reserves three type slots, then addInt and
 * addString each fill the next slot and append their value. build checks the count and returns a
 * trimmed copy. The order must be begin, three adds, then build, and begin resets the state so the
 * builder can be reused.
 */
package lorviDex.message;

public final class MessageBuilder {
    /**
     * Working buffer; its size bounds a message, and writing past it throws
     * ArrayIndexOutOfBoundsException.
     */
    private final byte[] more;
    private int argCount;
    private int expectedArgs;
    private int position;
    private int typeOffset;

    public MessageBuilder() {
        this(350);
    }

    public MessageBuilder(int bufferSize) {
        this.position = 0;
        this.typeOffset = 0;
        this.argCount = 0;
        this.expectedArgs = 0;
        this.more = new byte[bufferSize];
    }

    public final void begin(String address) {
        this.position = 0;
        this.argCount = 0;
        this.expectedArgs = 3;
        writeString(address);
        byte[] bArr = this.more;
        int i = this.position;
        this.position = i + 1;
        bArr[i] = (byte) 44;
        this.typeOffset = this.position;
        // room for three type characters, then padding
        int padding = MessageCodec.padding(5);
        // padding(5) is 3, so the three type slots are skipped and four zero bytes follow, for an
        // eight-byte type area. For address "/a" the ',' sits at index 4, the slots at 5 to 7 and
        // the zeros at 8 to 11, and position ends at 12.
        this.position += 3;
        writePadding(padding + 1);
        this.position += padding + 1;
    }

    public final void addInt(int value) {
        appendType('i');
        MessageCodec.writeInt(value, this.more, this.position);
        this.position += 4;
    }

    public final void addString(String value) {
        appendType('s');
        writeString(value);
    }

    /**
     * The count is checked first, so a fourth add throws before the buffer is touched.
     */
    private void appendType(char maybe) {
        this.argCount++;
        if (this.argCount > this.expectedArgs) {
            throw new RuntimeException("Too much arguments: Maximum of " + this.expectedArgs + " allowed");
        }
        byte[] bArr = this.more;
        int i = this.typeOffset;
        this.typeOffset = i + 1;
        bArr[i] = (byte) maybe;
    }

    private void writeString(String s) {
        // Each char is narrowed to one byte, then padding+1 zeros follow: "abc" gives three bytes
        // and one zero, and "ab" gives two bytes and two zeros.
        int padding = MessageCodec.padding(s.length() + 1);
        for (int i = 0; i < s.length(); i++) {
            byte[] bArr = this.more;
            int pos = this.position;
            this.position = pos + 1;
            bArr[pos] = (byte) s.charAt(i);
        }
        int count = padding + 1;
        writePadding(count);
        this.position += count;
    }

    private void writePadding(int b) {
        if (b != 0) {
            for (int i = this.position; i < this.position + b; i++) {
                this.more[i] = (byte) 0;
            }
        }
    }

    public final byte[] build() {
        if (this.argCount != this.expectedArgs) {
            throw new RuntimeException("Argument count missmatch: " + this.expectedArgs + "!=" + this.argCount);
        }
        byte[] bArr = new byte[this.position];
        System.arraycopy(this.more, 0, bArr, 0, this.position);
        return bArr;
    }
}
