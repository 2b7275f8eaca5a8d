/*
 * Turns parameter values into messages using MessageCodec's fixed-layout encoders.
 */
package lorviDex.message;

import lorviDex.param.Parameter;

public final class MessageEncoder {
    /**
     * Picks the encoder by runtime type. A Boolean becomes the int 1 or 0, and null or any other
     * type yields null.
     */
    public static byte[] encodeValue(Object value, String name) {
        byte[] bytes = null;
        if (value instanceof Float) {
            bytes = MessageCodec.encodeStringFloat(name, ((Float) value).floatValue());
        } else if (value instanceof Integer) {
            bytes = MessageCodec.encodeStringInt(name, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            bytes = MessageCodec.encodeStringInt(name, ((Boolean) value).booleanValue() ? 1 : 0);
        } else if (value instanceof String) {
            bytes = MessageCodec.encodeStringString(name, (String) value);
        }
        return bytes;
    }

    /**
     * Encodes only the padded address with no type tag, or returns null when the address is null.
     */
    public static byte[] encodeRequest(Parameter parameter) {
        String address = parameter.getAddress();
        return address == null ? null : MessageCodec.encodeHeader(address);
    }

    public static byte[] encodeParameter(Parameter parameter) {
        return encodeValue(parameter.getValue(), parameter.getAddress());
    }
}
