package lorviDex.convert;

import lorviDex.converter.ValueConverter;

/**
 * Turns a value as a console message carries it into the type of the parameter that takes it;
 * null when the message value cannot be read as that type.
 */
public interface Converter {
    Object convert(Object raw);

    Converter FLOAT = new ValueConverter() {
        @Override
        public Object convert(Object raw) {
            return toFloat(raw);
        }
    };

    Converter INTEGER = new ValueConverter() {
        @Override
        public Object convert(Object raw) {
            return toInt(raw);
        }
    };

    Converter BOOLEAN = new ValueConverter() {
        @Override
        public Object convert(Object raw) {
            return toBoolean(raw);
        }
    };

    Converter STRING = new ValueConverter() {
        @Override
        public Object convert(Object raw) {
            return toText(raw);
        }
    };

    /** A converter that takes message values as they are. */
    static Converter create() {
        return raw -> raw;
    }
}
