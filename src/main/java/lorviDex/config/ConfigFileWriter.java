package lorviDex.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Reads and writes settings documents as JSON text. The root must be an object. Integers are read
 * as Long and other numbers as Double; a JSON array under a key becomes that key's
 * {@link ConfigArray}, and any other value an array of one element. Files are UTF-8 and written
 * indented; {@link #write(JsonObject)} gives compact text.
 */
public class ConfigFileWriter {

    public ConfigFileWriter() {
    }

    /**
     * @throws ConfigException if the text is not a JSON object
     */
    public JsonObject parse(String text) throws ConfigException {
        return new Parser(text).parseDocument();
    }

    /**
     * Reads the reader to its end, without closing it.
     *
     * @throws ConfigException if the text is not a JSON object
     */
    public JsonObject parse(BufferedReader reader) throws IOException, ConfigException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            text.append(buffer, 0, n);
        }
        return parse(text.toString());
    }

    /**
     * Like {@link #parse(BufferedReader)}, but malformed text is reported as an IOException whose
     * cause is the ConfigException.
     */
    public JsonObject read(BufferedReader reader) throws IOException {
        try {
            return parse(reader);
        } catch (ConfigException ex) {
            throw new IOException("Malformed settings data: " + ex.getMessage(), ex);
        }
    }

    /**
     * Reads a UTF-8 file. Malformed text is reported as an IOException whose cause is the
     * ConfigException.
     */
    public JsonObject read(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        try {
            return parse(text);
        } catch (ConfigException ex) {
            throw new IOException("Malformed settings file " + file.getName() + ": "
                + ex.getMessage(), ex);
        }
    }

    /** Writes the document, indented, to file as UTF-8, replacing its content. */
    public void write(JsonObject object, File file) throws IOException {
        StringBuilder out = new StringBuilder();
        writeObject(out, object, 0, true);
        out.append('\n');
        Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The document as compact JSON text. */
    public String write(JsonObject object) {
        StringBuilder out = new StringBuilder();
        writeObject(out, object, 0, false);
        return out.toString();
    }

    private static void writeObject(StringBuilder out, JsonObject object, int depth, boolean indent) {
        if (object.entries.isEmpty()) {
            out.append("{}");
            return;
        }
        out.append('{');
        boolean firstEntry = true;
        for (Map.Entry<String, ConfigArray> entry : object.entries.entrySet()) {
            if (!firstEntry) {
                out.append(',');
            }
            firstEntry = false;
            newLine(out, depth + 1, indent);
            writeString(out, entry.getKey());
            out.append(indent ? ": " : ":");
            ConfigArray array = entry.getValue();
            // A single plain value is written without brackets, so it reads back the same way.
            if (array != null && array.scalar && array.values.size() == 1
                && !(array.values.get(0) instanceof ConfigArray)) {
                writeValue(out, array.values.get(0), depth + 1, indent);
            } else {
                writeValue(out, array, depth + 1, indent);
            }
        }
        newLine(out, depth, indent);
        out.append('}');
    }

    private static void writeArray(StringBuilder out, ConfigArray array, int depth, boolean indent) {
        if (array.values.isEmpty()) {
            out.append("[]");
            return;
        }
        out.append('[');
        for (int i = 0; i < array.values.size(); i++) {
            if (i > 0) {
                out.append(',');
            }
            newLine(out, depth + 1, indent);
            writeValue(out, array.values.get(i), depth + 1, indent);
        }
        newLine(out, depth, indent);
        out.append(']');
    }

    private static void writeValue(StringBuilder out, Object value, int depth, boolean indent) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof JsonObject) {
            writeObject(out, (JsonObject) value, depth, indent);
        } else if (value instanceof ConfigArray) {
            writeArray(out, (ConfigArray) value, depth, indent);
        } else if (value instanceof String) {
            writeString(out, (String) value);
        } else if (value instanceof Boolean) {
            out.append(value.toString());
        } else if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            // JSON has no NaN or infinity.
            out.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : value.toString());
        } else if (value instanceof Number) {
            out.append(((Number) value).longValue());
        } else {
            writeString(out, value.toString());
        }
    }

    private static void writeString(StringBuilder out, String s) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }

    private static void newLine(StringBuilder out, int depth, boolean indent) {
        if (!indent) {
            return;
        }
        out.append('\n');
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
    }

    /** Recursive-descent JSON parser over the whole text. */
    private static final class Parser {

        private static final int MAX_DEPTH = 512;

        private final String text;
        private int pos;
        private int depth;

        Parser(String text) {
            this.text = text;
        }

        JsonObject parseDocument() throws ConfigException {
            // A leading byte order mark is skipped.
            if (text.startsWith("\uFEFF")) {
                pos = 1;
            }
            skipWhitespace();
            if (pos >= text.length()) {
                throw new ConfigException("Empty document");
            }
            if (text.charAt(pos) != '{') {
                throw error("Expected '{'");
            }
            JsonObject root = parseObject();
            skipWhitespace();
            if (pos < text.length()) {
                throw error("Unexpected text after the document");
            }
            return root;
        }

        private Object parseValue() throws ConfigException {
            skipWhitespace();
            if (pos >= text.length()) {
                throw error("Unexpected end of text");
            }
            char c = text.charAt(pos);
            switch (c) {
                case '{':
                    return parseObject();
                case '[':
                    return parseArray();
                case '"':
                    return parseString();
                case 't':
                    expectWord("true");
                    return Boolean.TRUE;
                case 'f':
                    expectWord("false");
                    return Boolean.FALSE;
                case 'n':
                    expectWord("null");
                    return null;
                default:
                    if (c == '-' || (c >= '0' && c <= '9')) {
                        return parseNumber();
                    }
                    throw error("Unexpected character '" + c + "'");
            }
        }

        private JsonObject parseObject() throws ConfigException {
            enter();
            JsonObject object = new JsonObject();
            pos++; // '{'
            skipWhitespace();
            if (peek() == '}') {
                pos++;
                depth--;
                return object;
            }
            while (true) {
                skipWhitespace();
                if (peek() != '"') {
                    throw error("Expected a key");
                }
                String key = parseString();
                skipWhitespace();
                if (peek() != ':') {
                    throw error("Expected ':'");
                }
                pos++;
                Object value = parseValue();
                object.entries.put(key,
                    value instanceof ConfigArray ? (ConfigArray) value : ConfigArray.scalar(value));
                skipWhitespace();
                char c = peek();
                pos++;
                if (c == '}') {
                    break;
                } else if (c != ',') {
                    pos--;
                    throw error("Expected ',' or '}'");
                }
            }
            depth--;
            return object;
        }

        private ConfigArray parseArray() throws ConfigException {
            enter();
            ConfigArray array = new ConfigArray();
            pos++; // '['
            skipWhitespace();
            if (peek() == ']') {
                pos++;
                depth--;
                return array;
            }
            while (true) {
                array.values.add(parseValue());
                skipWhitespace();
                char c = peek();
                pos++;
                if (c == ']') {
                    break;
                } else if (c != ',') {
                    pos--;
                    throw error("Expected ',' or ']'");
                }
            }
            depth--;
            return array;
        }

        private String parseString() throws ConfigException {
            pos++; // opening quote
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (pos >= text.length()) {
                    throw error("Unterminated string");
                }
                char c = text.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                } else if (c == '\\') {
                    if (pos >= text.length()) {
                        throw error("Unterminated string");
                    }
                    char e = text.charAt(pos++);
                    switch (e) {
                        case '"':
                        case '\\':
                        case '/':
                            sb.append(e);
                            break;
                        case 'b':
                            sb.append('\b');
                            break;
                        case 'f':
                            sb.append('\f');
                            break;
                        case 'n':
                            sb.append('\n');
                            break;
                        case 'r':
                            sb.append('\r');
                            break;
                        case 't':
                            sb.append('\t');
                            break;
                        case 'u':
                            if (pos + 4 > text.length()) {
                                throw error("Bad unicode escape");
                            }
                            try {
                                sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                            } catch (NumberFormatException ex) {
                                throw error("Bad unicode escape");
                            }
                            pos += 4;
                            break;
                        default:
                            throw error("Bad escape '\\" + e + "'");
                    }
                } else if (c < 0x20) {
                    throw error("Control character in string");
                } else {
                    sb.append(c);
                }
            }
        }

        private Object parseNumber() throws ConfigException {
            int start = pos;
            boolean decimal = false;
            if (peek() == '-') {
                pos++;
            }
            if (!isDigit(peek())) {
                throw error("Bad number");
            }
            if (peek() == '0') {
                pos++;
            } else {
                while (isDigit(peek())) {
                    pos++;
                }
            }
            if (peek() == '.') {
                decimal = true;
                pos++;
                if (!isDigit(peek())) {
                    throw error("Bad number");
                }
                while (isDigit(peek())) {
                    pos++;
                }
            }
            if (peek() == 'e' || peek() == 'E') {
                decimal = true;
                pos++;
                if (peek() == '+' || peek() == '-') {
                    pos++;
                }
                if (!isDigit(peek())) {
                    throw error("Bad number");
                }
                while (isDigit(peek())) {
                    pos++;
                }
            }
            String number = text.substring(start, pos);
            if (!decimal) {
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException ex) {
                    // beyond the long range; kept as a decimal number
                }
            }
            return Double.parseDouble(number);
        }

        private void expectWord(String word) throws ConfigException {
            if (!text.startsWith(word, pos)) {
                throw error("Unexpected word");
            }
            pos += word.length();
        }

        private void enter() throws ConfigException {
            if (++depth > MAX_DEPTH) {
                throw error("Nested too deeply");
            }
        }

        private char peek() {
            return pos < text.length() ? text.charAt(pos) : '\0';
        }

        private static boolean isDigit(char c) {
            return c >= '0' && c <= '9';
        }

        private void skipWhitespace() {
            while (pos < text.length()) {
                char c = text.charAt(pos);
                if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
                    break;
                }
                pos++;
            }
        }

        private ConfigException error(String message) {
            return new ConfigException(message + " at offset " + pos);
        }
    }
}
