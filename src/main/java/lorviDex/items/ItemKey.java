package lorviDex.items;

import lorviDex.control.ControlRegistry;
import lorviDex.message.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The console address of a text line that carries several values at once, such as
 * {@code /ch/01/config "Vox" 1 RD 1}. A received line is split into its fields (quoted fields may
 * hold spaces; a leading address is dropped) and each field goes to the parser by its number,
 * from 1. Registered with a registry as a message handler.
 */
public final class ItemKey implements ControlRegistry.MessageHandler {
    private final String address;
    private final ItemParser parser;

    public ItemKey(String address, ItemParser parser) {
        this.address = address;
        this.parser = parser;
    }

    /** An on/off field: "ON" (or "1") is on, anything else off. */
    public static boolean parse(String value) {
        return "ON".equalsIgnoreCase(value) || "1".equals(value);
    }

    public String getAddress() {
        return this.address;
    }

    /** Takes a message for the address and hands the fields of its text line to the parser. */
    @Override
    public boolean handle(Message message) {
        if (!this.address.equals(message.path)) {
            return false;
        }
        final String line;
        if (message.value instanceof String) {
            line = (String) message.value;
        } else if (message.args != null) {
            final StringBuilder text = new StringBuilder();
            for (Object arg : message.args) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(arg);
            }
            line = text.toString();
        } else {
            return true;
        }
        final List<String> fields = split(line);
        final int start = !fields.isEmpty() && fields.get(0).startsWith("/") ? 1 : 0;
        for (int i = start; i < fields.size(); i++) {
            this.parser.itemParsed(i - start + 1, fields.get(i));
        }
        return true;
    }

    /** Splits a line at spaces, keeping quoted fields (without their quotes) whole. */
    static List<String> split(String line) {
        final List<String> fields = new ArrayList<>();
        final StringBuilder field = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (int i = 0; i < line.length(); i++) {
            final char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (any) {
                    fields.add(field.toString());
                    field.setLength(0);
                    any = false;
                }
            } else {
                field.append(c);
                any = true;
            }
        }
        if (any) {
            fields.add(field.toString());
        }
        return fields;
    }
}
