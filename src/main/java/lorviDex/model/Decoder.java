/*
 * Decodes a binary, tag-prefixed config format into JsonObject and ConfigArray trees, reading byte
 * by byte from a ByteInput. parse consumes the opening brace and hands off to parseObject, which
 * reads keys and passes each value to parseValue. That method recurses into parseArray and
 * parseObject for nested containers. readNumber decodes every integer, length and count.
 */
package lorviDex.model;

import lorviDex.config.ConfigArray;
import lorviDex.config.ConfigException;
import lorviDex.config.JsonObject;
import lorviDex.io.ByteInput;
import lorviDex.io.Codecs;

import java.nio.charset.StandardCharsets;

public final class Decoder {

    /**
     * Throws ConfigException unless the first byte is the opening brace, which is consumed before
     * parseObject runs.
     */
    public final JsonObject parse(ByteInput input) throws ConfigException {
        if (input.readByte() != '{') {
            throw new ConfigException();
        }
        JsonObject data = new JsonObject();
        parseObject(data, input);
        return data;
    }

    /**
     * Keys are ASCII strings whose length is a tagged number read straight from the key's first
     * byte. Each value lands in its own ConfigArray and is stored only if that array is non-empty,
     * so keys typed 'N', 'Z' or an unlisted tag are dropped.
     */
    public final void parseObject(JsonObject data, ByteInput input) throws ConfigException {
        int repeat = -1;
        byte defaultTag = 0;
        while (true) {
            byte tag = input.readByte();
            if (tag == 35) {
                // element count
                repeat = readCount(input);
            } else if (tag == 36) {
                // default tag
                defaultTag = input.readByte();
            } else if (tag == '}') {
                // end
                break;
            } else {
                // key name
                String name = input.readString(readNumber(input, tag), StandardCharsets.US_ASCII);
                if ("shared".equals(name)) {
                    System.out.print("");
                }

                // read type marker
                byte type = (defaultTag == 0) ? input.readByte() : defaultTag;
                // On this path the loop ends after the counted pairs, and no closing '}' is read.
                if (repeat >= 0) {
                    for (int i = 0; i < repeat; ++i) {
                        // The first pair reuses the name and type read before the loop; each later
                        // pair reads a name whose length carries its own type byte, plus a type
                        // unless a default is set.
                        if (i > 0) {
                            name = input.readString(readCount(input), StandardCharsets.US_ASCII);
                            type = (defaultTag == 0) ? input.readByte() : defaultTag;
                        }
                        ConfigArray value = new ConfigArray();
                        parseValue(value, input, type);
                        if (!value.values.isEmpty()) {
                            data.put(name, value);
                        }
                    }
                    break;
                } else {
                    ConfigArray value = new ConfigArray();
                    parseValue(value, input, type);
                    if (!value.values.isEmpty()) {
                        data.put(name, value);
                    }
                }
            }
        }
    }

    /**
     * Appends one value or one nested container; 'N', 'Z' and any unlisted tag append nothing and
     * read no bytes.
     */
    private void parseValue(ConfigArray value, ByteInput input, byte type) throws ConfigException {
        switch (type) {
            case 'N':
                break;

            case 'Z':
                break;

            case 'U': // uint8
            case 'i': // int8
            case 'I':
            case 'l': // int32
            case 'L': // int64
                // All integer widths come back as int from readNumber, so 'L' keeps only its low
                // 32 bits.
                value.add(readNumber(input, type));
                break;

            case 'F':
                value.add(false);
                break;
            case 'T':
                value.add(true);
                break;

            case 'd':
                value.add(Float.intBitsToFloat(Codecs.IntCodec.readInt(input)));
                break;
            case 'D':
                // Reads eight bytes as double bits, then narrows to float, losing any precision
                // beyond float.
                value.add((float) Double.longBitsToDouble(Codecs.IntCodec.readLong(input)));
                break;

            case 'C': // char
                value.add(input.readString(1, StandardCharsets.US_ASCII));
                break;

            case 'S':
                value.add(readString(input));
                break;

            case '[':
                parseArray(value, input);
                break;
            case '{':
                JsonObject object = new JsonObject();
                parseObject(object, input);
                value.add(object);
                break;

            case 'H':
                throw new ConfigException();
        }
    }

    /**
     * Clears the target first. A nested '[' at element position recurses directly; any other byte
     * is the element type unless a default tag was set, in which case the default takes its place.
     */
    public final void parseArray(ConfigArray array, ByteInput input) throws ConfigException {
        array.clear();
        int repeat = -1;
        byte defaultTag = 0;

        while (true) {
            byte tag = input.readByte();
            if (tag == 35) {
                // element count
                repeat = readCount(input);
            } else if (tag == 36) {
                // default tag
                defaultTag = input.readByte();
            } else if (tag == ']') {
                // end
                break;
            } else if (tag == '[') {
                // recurse to parse sub-array
                ConfigArray subArray = new ConfigArray();
                parseArray(subArray, input);
                array.add(subArray);
            } else {
                byte type = (defaultTag == 0) ? tag : defaultTag;

                if (repeat >= 0) {
                    // With a count, exactly that many elements are read and no closing ']' is
                    // consumed; without a default tag, each element after the first brings its own
                    // type byte.
                    for (int i = 0; i < repeat; ++i) {
                        if (i > 0 && defaultTag == 0) {
                            type = input.readByte();
                        }
                        parseElement(array, input, type);
                    }
                    break;
                } else {
                    parseElement(array, input, type);
                }
            }
        }
    }

    private void parseElement(ConfigArray array, ByteInput input, byte type) throws ConfigException {
        if (type == '[') {
            ConfigArray subArray = new ConfigArray();
            parseArray(subArray, input);
            array.add(subArray);
        } else {
            parseValue(array, input, type);
        }
    }

    /**
     * Reads a tagged length, then that many ASCII bytes; a zero length returns the empty string
     * without further reads.
     */
    private static String readString(ByteInput input) throws ConfigException {
        int length = readCount(input);
        if (length == 0) return "";
        return input.readString(length, StandardCharsets.US_ASCII);
    }

    private static int readCount(ByteInput input) throws ConfigException {
        return readNumber(input, input.readByte());
    }

    /**
     * Decodes an integer by tag as int: 'i' is signed and 'U' unsigned, so byte 0xFF gives -1 and
     * 255 respectively, while 'l' and 'I' read an int and a short. Any other tag throws
     * ConfigException naming the tag.
     */
    private static int readNumber(ByteInput input, byte type) throws ConfigException {
        switch (type) {
            case 'l':
                return Codecs.IntCodec.readInt(input);
            case 'I':
                return Codecs.IntCodec.readShort(input);
            case 'i':
                return input.readByte();
            case 'L':
                return (int) Codecs.IntCodec.readLong(input);
            case 'U':
                return input.readByte() & 0xFF;
            default:
                throw new ConfigException("Expected number, got tag: " + type);
        }
    }
}
