package lorviDex.band;

import lorviDex.audio.Sink;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/**
 * The response of one curve element: the shape its controller names for it, at the element's
 * frequency, gain and Q as they are shown.
 */
public final class BoneResponse {
    /** The Q of an element that has none of its own. */
    public static final float DEFAULT_Q = 0.707f;

    private BoneResponse() {
    }

    /**
     * Writes the response of the element in dB into out.
     *
     * @return whether the element is switched in; one without an on switch always is
     */
    public static boolean compute(Bone bone, Sink sink, float[] out, int index, BandController controller) {
        final int type = controller.getFilterType(bone, index);
        final float freq = shown(bone.getFrequency(), 1000f);
        final float gain = shown(bone.getGain(), 0f);
        final float q = controller.getWidth(type, bone, index, shown(bone.getQ(), DEFAULT_Q));
        write(type, sink, freq, gain, q, selectedIndex(bone) + 1, out);
        return isOn(bone);
    }

    /** The response of a filter type; order is used by the types whose slope a parameter picks. */
    public static void write(int type, Sink sink, float freq, float gain, float q, int order, float[] out) {
        switch (type) {
            case TypeOptionFactory.PEQ:
                sink.peak(freq, gain, q, out);
                return;
            case TypeOptionFactory.VEQ:
                // The vintage bell narrows as the gain grows.
                sink.peak(freq, gain, q * (1f + Math.abs(gain) / 12f), out);
                return;
            case TypeOptionFactory.HIGH_CUT:
                sink.lowPass(freq, 2, out);
                return;
            case TypeOptionFactory.LOW_CUT:
                sink.highPass(freq, 2, out);
                return;
            case TypeOptionFactory.LOW_SHELF:
                sink.lowShelf(freq, gain, q, out);
                return;
            case TypeOptionFactory.HIGH_SHELF:
                sink.highShelf(freq, gain, q, out);
                return;
            case TypeOptionFactory.NOTCH:
                sink.notch(freq, q, out);
                return;
            case TypeOptionFactory.BAND_PASS:
                sink.bandPass(freq, q, out);
                return;
            case TypeOptionFactory.LOW_PASS_N:
                sink.lowPass(freq, Math.max(1, order), out);
                return;
            case TypeOptionFactory.HIGH_PASS_N:
                sink.highPass(freq, Math.max(1, order), out);
                return;
            case 30:
                sink.lowShelf(freq, gain, 0.5f, out);
                return;
            case 31:
                sink.lowShelf(freq, gain, DEFAULT_Q, out);
                return;
            case 32:
                sink.lowShelf(freq, gain, 1.2f, out);
                return;
            case 41:
                sink.highShelf(freq, gain, 0.5f, out);
                return;
            case 42:
                sink.highShelf(freq, gain, DEFAULT_Q, out);
                return;
            case 43:
                sink.highShelf(freq, gain, 1.2f, out);
                return;
            default:
                break;
        }
        if (type >= 8 && type <= 11 || type >= 20 && type <= 28) {
            sink.highPass(freq, TypeOptionFactory.passOrder(type), out);
        } else if (type >= 12 && type <= 14 || type == 17 || type == 29 || type >= 33 && type <= 40) {
            sink.lowPass(freq, TypeOptionFactory.passOrder(type), out);
        } else {
            sink.flat(out);
        }
    }

    /** Whether the element is switched in; one without an on switch always is. */
    public static boolean isOn(Bone bone) {
        final Parameter<Boolean> enabled = bone.getEnabled();
        if (enabled == null) {
            return true;
        }
        final Boolean on = enabled.getValue();
        return on == null || on;
    }

    /** The value of a parameter as shown (Hz, dB, Q), or the fallback without one. */
    public static float shown(Parameter<? extends Number> parameter, float fallback) {
        if (parameter == null) {
            return fallback;
        }
        final Number value = parameter.getValue();
        if (value == null) {
            return fallback;
        }
        final Context context = parameter.getContext();
        return context == null ? value.floatValue() : context.toBase(value.floatValue());
    }

    /** The value of the element's type parameter, which for a slope choice is its position. */
    private static int selectedIndex(Bone bone) {
        final Parameter<?> type = bone.getType();
        final Object value = type == null ? null : type.getValue();
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
