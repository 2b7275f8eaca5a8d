package lorviDex.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Small string helpers: hex text to bytes and back, zero-terminated text fields, number lists
 * in keys ("1/3/7"), joining and random ids.
 */
public final class HexCodec {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexCodec() {
    }

    /** A new random id, e.g. for widgets and layouts. */
    public static String randomId() {
        return UUID.randomUUID().toString();
    }

    /** Hex text to bytes; white space between the digits is skipped, e.g. "f0 00 7e". */
    public static byte[] decode(String hex) {
        StringBuilder digits = new StringBuilder(hex.length());
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            if (!Character.isWhitespace(c)) digits.append(c);
        }
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits: " + hex);
        }
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(digits.charAt(2 * i), 16);
            int lo = Character.digit(digits.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex digit in: " + hex);
            }
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }

    /** A fixed-width text field: the text ends at the first zero byte or at the field's end. */
    public static String decode(byte[] field) {
        int end = 0;
        while (end < field.length && field[end] != 0) end++;
        return new String(field, 0, end, StandardCharsets.UTF_8);
    }

    /** The text up to the first zero character, e.g. a name padded with zeros. */
    public static String untilNul(String text) {
        int end = text.indexOf('\0');
        return end < 0 ? text : text.substring(0, end);
    }

    /** Bytes as lower-case hex text, two digits each, e.g. "f0007e". */
    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(out);
    }

    /** One byte as two upper-case hex digits, e.g. "2C". */
    public static String toHex(byte value) {
        return String.format("%02X", value & 0xFF);
    }

    /** Each value in upper-case hex with at least two digits, separated by spaces. */
    public static String toHex(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02X", values[i]));
        }
        return sb.toString();
    }

    /** Hex text as a number, e.g. "1f4" gives 500; an optional "0x" is allowed. Not hex gives 0. */
    public static int parseHex(String hex) {
        String s = hex.trim();
        if (s.startsWith("0x") || s.startsWith("0X")) s = s.substring(2);
        try {
            return (int) Long.parseLong(s, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The decimal numbers between the separators, e.g. ("1/3/7", '/') gives {1, 3, 7}. */
    public static int[] splitInts(String text, char separator) {
        int count = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == separator) count++;
        }
        int[] out = new int[count];
        int start = 0;
        for (int n = 0; n < count; n++) {
            int end = text.indexOf(separator, start);
            if (end < 0) end = text.length();
            out[n] = Integer.parseInt(text.substring(start, end).trim());
            start = end + 1;
        }
        return out;
    }

    /** The value of a text made only of decimal digits, or -1 for any other text. */
    public static int digitValue(String text) {
        if (text == null || text.isEmpty()) return -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') return -1;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The text with its first letter in upper case, e.g. "mute" gives "Mute". */
    public static String capitalize(String text) {
        if (text.isEmpty()) return text;
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** The parts' texts with the separator between them. */
    public static String join(String separator, Iterable<?> parts) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first) sb.append(separator);
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }

    /**
     * The name for a copy: a trailing number is counted up ("Fader 9" gives "Fader 10"),
     * otherwise " 2" is added.
     */
    public static String nextName(String name) {
        if (name == null) return null;
        int end = name.length();
        int start = end;
        while (start > 0 && Character.isDigit(name.charAt(start - 1))) start--;
        if (start == end) return name + " 2";
        String digits = name.substring(start, end);
        String next = new BigInteger(digits).add(BigInteger.ONE).toString();
        return name.substring(0, start) + next;
    }
}
