package lorviDex.protocol;

/**
 * Turns the values of parameters into the whole numbers the console's value messages carry:
 * switches as 0 or 1, numbers as they are; texts and anything else cannot be sent this way.
 */
public final class ValueCodec {

    private ValueCodec() {
    }

    public static int encode(Object value) throws ProtocolError {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).intValue();
        }
        if (value instanceof Number) {
            return Math.round(((Number) value).floatValue());
        }
        throw new ProtocolError("Cannot encode " + (value == null ? "no value" : value.getClass().getSimpleName()));
    }
}
