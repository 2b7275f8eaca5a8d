package lorviDex.message;

public final class MessageCodec {
    private byte[] data;
    private int limit;
    private int offset;
    private final byte[] scratch = new byte[400];

    public final int parse(byte[] data, int limit, Message message) {
        this.data = data;
        this.limit = Math.min(limit, data.length);
        this.offset = 0;

        int addressEnd = findTerminator();
        if (addressEnd <= 0) {
            message.path = null;
            message.value = null;
            return 0;
        }
        message.path = new String(data, 0, addressEnd);
        offset += addressEnd + 1 + padding(addressEnd + 1);

        int typeStart = offset + 1;
        int typeEnd = findTerminator();
        if (typeEnd <= 0) {
            message.value = null;
            message.count = 0;
            return 0;
        }
        int typeCount = typeEnd - 1;
        message.count = typeCount;
        offset += typeEnd + 1;
        offset += padding(typeEnd + 1);

        if (typeCount == 1) {
            switch (data[typeStart]) {
                case 98:
                    message.type = 4;
                    if (!available(4)) {
                        message.value = null;
                        message.path = null;
                        return 0;
                    }
                    int blobLength = readInt();
                    if (blobLength <= 0 || blobLength > scratch.length || !available(blobLength)) {
                        message.value = null;
                        message.path = null;
                        return 0;
                    }
                    System.arraycopy(data, offset, scratch, 0, blobLength);
                    offset += blobLength;
                    offset += padding(blobLength);
                    message.value = scratch;
                    break;
                case 101:
                case 115:
                    message.type = 3;
                    int stringEnd = findTerminator();
                    if (stringEnd < 0) {
                        message.value = null;
                        message.path = null;
                        return 0;
                    }
                    message.value = new String(data, offset, stringEnd);
                    offset += stringEnd + 1;
                    offset += padding(stringEnd + 1);
                    break;
                case 102:
                    message.type = 0;
                    if (!available(4)) {
                        message.value = null;
                        message.path = null;
                        return 0;
                    }
                    message.value = readFloat();
                    break;
                case 105:
                    message.type = 1;
                    if (!available(4)) {
                        message.value = null;
                        message.path = null;
                        return 0;
                    }
                    message.value = readInt();
                    break;
            }
            return offset;
        }

        message.args = new Object[typeCount];
        for (int i = 0; i < typeCount; i++) {
            switch (data[typeStart + i]) {
                case 98:
                    if (!available(4)) {
                        message.value = null;
                        message.path = null;
                        return 0;
                    }
                    int blobLength2 = readInt();
                    if (blobLength2 <= 0 || blobLength2 > scratch.length || !available(blobLength2)) {
                        message.value = null;
                        message.path = null;
                        return 0;
                    }
                    byte[] blob = new byte[blobLength2];
                    System.arraycopy(data, offset, blob, 0, blobLength2);
                    offset += blobLength2;
                    offset += padding(blobLength2);
                    message.args[i] = blob;
                    break;
                case 101:
                case 115:
                    int stringEnd2 = findTerminator();
                    if (stringEnd2 < 0) {
                        message.value = null;
                        message.path = null;
                        return 0;
                    }
                    String string = new String(data, offset, stringEnd2);
                    offset += stringEnd2 + 1;
                    offset += padding(stringEnd2 + 1);
                    message.args[i] = string;
                    break;
                case 102:
                    if (!available(4)) {
                        message.value = null;
                        message.path = null;
                        return 0;
                    }
                    Float floatValue = readFloat();
                    message.args[i] = floatValue;
                    break;
                case 105:
                    if (!available(4)) {
                        message.value = null;
                        message.path = null;
                        return 0;
                    }
                    Integer intValue = readInt();
                    message.args[i] = intValue;
                    break;
            }
        }
        return offset;
    }

    public static byte[] encodeHeader(String address) {
        int length = address.length() + 1;
        byte[] buffer = new byte[length + padding(length)];
        writeString(address, buffer, 0, length - 1);
        return buffer;
    }

    private static final byte[] intTag = {44, 105};
    private static final byte[] floatTag = {44, 102};
    private static final byte[] stringTag = {44, 115};
    private static final byte[] stringIntTag = {44, 115, 105};
    private static final byte[] stringIntIntTag = {44, 115, 105, 105};
    private static final byte[] stringIntStringTag = {44, 115, 105, 115};
    private static final byte[] stringIntIntIntTag = {44, 115, 105, 105, 105};
    private static final byte[] stringIntStringIntTag = {44, 115, 105, 115, 105};
    private static final byte[] stringIntStringStringTag = {44, 115, 105, 115, 115};

    // The tagSize values below are the type tag length including its terminator, padded to four bytes.

    public static byte[] encodeStringInt(String address, int value) {
        int addrLen = address.length() + 1;
        int padding = padding(addrLen);
        int isize = 4;
        int tagSize = 4;
        int size = addrLen + padding + tagSize + isize;
        byte[] b = new byte[size];
        int pos = 0;
        writeString(address, b, pos, addrLen - 1);
        pos += addrLen + padding(addrLen);
        System.arraycopy(intTag, 0, b, pos, intTag.length);
        pos += tagSize;
        writeInt(value, b, pos);
        return b;
    }

    public static byte[] encodeStringFloat(String address, float value) {
        int addrLen = address.length() + 1;
        int padding = padding(addrLen);
        int isize = 4;
        int tagSize = 4;
        int size = addrLen + padding + tagSize + isize;
        byte[] b = new byte[size];
        int pos = 0;
        writeString(address, b, pos, addrLen - 1);
        pos += addrLen + padding(addrLen);
        System.arraycopy(floatTag, 0, b, pos, floatTag.length);
        pos += tagSize;
        writeInt(Float.floatToIntBits(value), b, pos);
        return b;
    }

    public static byte[] encodeStringString(String address, String value) {
        int addrLen = address.length() + 1;
        int valLen = value.length() + 1;
        int tagSize = 4;
        int addrPadding = padding(addrLen);
        int valPadding = padding(valLen);
        int size = addrLen + valLen + addrPadding + tagSize + valPadding;
        byte[] b = new byte[size];
        int pos = 0;
        writeString(address, b, pos, addrLen - 1);
        pos += addrLen + padding(addrLen);
        System.arraycopy(stringTag, 0, b, pos, stringTag.length);
        pos += tagSize;
        writeString(value, b, pos, valLen - 1);
        return b;
    }

    public static byte[] encodeStringStringInt(String address, String value, int value2) {
        int addrLen = address.length() + 1;
        int valLen = value.length() + 1;
        int tagSize = 4;
        int addrPadding = padding(addrLen);
        int valPadding = padding(valLen);
        int intSize = 4;
        int size = addrLen + valLen + addrPadding + tagSize + valPadding + intSize;
        byte[] b = new byte[size];
        int pos = 0;
        writeString(address, b, pos, addrLen - 1);
        pos += addrLen + padding(addrLen);
        System.arraycopy(stringIntTag, 0, b, pos, stringIntTag.length);
        pos += tagSize;
        writeString(value, b, pos, valLen - 1);
        pos += valLen + padding(valLen);
        writeInt(value2, b, pos);
        return b;
    }

    public static byte[] encodeStringStringIntInt(String address, String value, int value1, int value2) {
        int addrLen = address.length() + 1;
        int valLen = value.length() + 1;
        int tagSize = 8;
        int addrPadding = padding(addrLen);
        int valPadding = padding(valLen);
        int intSize = 4;
        int size = addrLen + valLen + addrPadding + tagSize + valPadding + intSize + intSize;
        byte[] b = new byte[size];
        int pos = 0;
        writeString(address, b, pos, addrLen - 1);
        pos += addrLen + padding(addrLen);
        System.arraycopy(stringIntIntTag, 0, b, pos, stringIntIntTag.length);
        pos += tagSize;
        writeString(value, b, pos, valLen - 1);
        pos += valLen + padding(valLen);
        writeInt(value1, b, pos);
        pos += 4;
        writeInt(value2, b, pos);
        return b;
    }

    public static byte[] encodeStringStringIntString(String address, String value, int value1, String string) {
        int addrLen = address.length() + 1;
        int valLen = value.length() + 1;
        int stringLength = string.length() + 1;
        int tagSize = 8;
        int addrPadding = padding(addrLen);
        int valPadding = padding(valLen);
        int stringPadding = padding(stringLength);
        int intSize = 4;
        int size = addrLen + valLen + stringLength + addrPadding + tagSize + valPadding + intSize + stringPadding;
        byte[] b = new byte[size];
        int pos = 0;
        writeString(address, b, pos, addrLen - 1);
        pos += addrLen + padding(addrLen);
        System.arraycopy(stringIntStringTag, 0, b, pos, stringIntStringTag.length);
        pos += tagSize;
        writeString(value, b, pos, valLen - 1);
        pos += valLen + padding(valLen);
        writeInt(value1, b, pos);
        pos += intSize;
        writeString(string, b, pos, stringLength - 1);
        return b;
    }

    public static byte[] encodeStringStringIntIntInt(String address, String value, int value1, int value2, int value3) {
        int addrLen = address.length() + 1;
        int valLen = value.length() + 1;
        int tagSize = 8;
        int addrPadding = padding(addrLen);
        int valPadding = padding(valLen);
        int intSize = 4;
        int size = addrLen + valLen + addrPadding + tagSize + valPadding + intSize + intSize + intSize;
        byte[] b = new byte[size];
        int pos = 0;
        writeString(address, b, pos, addrLen - 1);
        pos += addrLen + padding(addrLen);
        System.arraycopy(stringIntIntIntTag, 0, b, pos, stringIntIntIntTag.length);
        pos += tagSize;
        writeString(value, b, pos, valLen - 1);
        pos += valLen + padding(valLen);
        writeInt(value1, b, pos);
        pos += 4;
        writeInt(value2, b, pos);
        pos += 4;
        writeInt(value3, b, pos);
        return b;
    }

    public static byte[] encodeStringStringIntStringString(String address, String value, int value1, String string1, String string2) {
        int addrLen = address.length() + 1;
        int valLen = value.length() + 1;
        int string1Length = string1.length() + 1;
        int string2Length = string2.length() + 1;
        int tagSize = 8;
        int addrPadding = padding(addrLen);
        int valPadding = padding(valLen);
        int string1Padding = padding(string1Length);
        int intSize = 4;
        int string2Padding = padding(string2Length);
        int size = addrLen + valLen + string1Length + string2Length + addrPadding + tagSize + valPadding + intSize + string1Padding + string2Padding;
        byte[] b = new byte[size];
        int pos = 0;
        writeString(address, b, pos, addrLen - 1);
        pos += addrLen + padding(addrLen);
        System.arraycopy(stringIntStringStringTag, 0, b, pos, stringIntStringStringTag.length);
        pos += tagSize;
        writeString(value, b, pos, valLen - 1);
        pos += valLen + padding(valLen);
        writeInt(value1, b, pos);
        pos += intSize;
        writeString(string1, b, pos, string1Length - 1);
        pos += string1Length + padding(string1Length);
        writeString(string2, b, pos, string2Length - 1);
        return b;
    }

    public static byte[] encodeStringStringIntStringInt(String address, String value, int value1, String string, int value2) {
        int addrLen = address.length() + 1;
        int valLen = value.length() + 1;
        int stringLength = string.length() + 1;
        int tagSize = 8;
        int addrPadding = padding(addrLen);
        int valPadding = padding(valLen);
        int stringPadding = padding(stringLength);
        int intSize = 4;
        int size = addrLen + valLen + stringLength + addrPadding + tagSize + valPadding + intSize + stringPadding + intSize;
        byte[] b = new byte[size];
        int pos = 0;
        writeString(address, b, pos, addrLen - 1);
        pos += addrLen + padding(addrLen);
        System.arraycopy(stringIntStringIntTag, 0, b, pos, stringIntStringIntTag.length);
        pos += tagSize;
        writeString(value, b, pos, valLen - 1);
        pos += valLen + padding(valLen);
        writeInt(value1, b, pos);
        pos += intSize;
        writeString(string, b, pos, stringLength - 1);
        pos += stringLength + padding(stringLength);
        writeInt(value2, b, pos);
        return b;
    }

    private static void writeString(String str, byte[] buffer, int pos, int length) {
        for (int i = 0; i < length; i++) {
            buffer[pos + i] = (byte) str.charAt(i);
        }
    }

    public static int padding(int size) {
        int remainder = size % 4;
        int padding = 0;
        switch (remainder) {
            case 0:
                return padding;
            default:
                return 4 - remainder;
        }
    }

    private int readInt() {
        byte lowByte = data[this.offset + 3];
        int result = (lowByte & 255) |
                ((data[this.offset + 2] & 255) << 8) |
                ((data[this.offset + 1] & 255) << 16) |
                ((data[this.offset] & 255) << 24);
        this.offset += 4;
        return result;
    }

    public static void writeInt(int value, byte[] buffer, int pos) {
        buffer[pos + 3] = (byte) value;
        value >>>= 8;
        buffer[pos + 2] = (byte) value;
        value >>>= 8;
        buffer[pos + 1] = (byte) value;
        value >>>= 8;
        buffer[pos] = (byte) value;
    }

    private float readFloat() {
        byte lowByte = data[this.offset + 3];
        this.offset += 4;
        return Float.intBitsToFloat(((data[this.offset - 4] & 255) << 24) |
                ((lowByte & 255) |
                        ((data[this.offset - 3] & 255) << 16) |
                        ((data[this.offset - 2] & 255) << 8)));
    }

    private boolean available(int count) {
        return offset >= 0 && count >= 0 && count <= limit - offset;
    }

    private int findTerminator() {
        for (int i = offset; i < limit; i++) {
            if (data[i] == '\u0000') {
                return i - offset;
            }
        }
        return -1;
    }
}
