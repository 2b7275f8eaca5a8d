package lorviDex.params;

import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.options.Option;
import lorviDex.param.Parameter;

/**
 * Makes the values of one console under their keys (addresses), tied to the registry that sends
 * them; callers register each value to have it found by address. Every value is one of seven
 * kinds; the create methods pick the kind from the arguments (a number with a context is a
 * float).
 */
public interface ParameterFactory {
    Parameter<Boolean> boolParam(String key, boolean defaultValue);

    /** A number with the context of its range; null for a plain number. */
    Parameter<Float> floatParam(String key, float defaultValue, Context range);

    /** A number starting at 0 whose context the convertible supplies. */
    Parameter<Float> floatParamWith(String key, Convertible type);

    Parameter<Integer> intParam(String key, int defaultValue);

    /** A whole number whose context (such as its choices) the convertible supplies. */
    Parameter<Integer> intParamWith(String key, int defaultValue, Convertible type);

    /** The same as {@link #intParamWith}. */
    default Parameter<Integer> intParam(String key, int defaultValue, Convertible type) {
        return intParamWith(key, defaultValue, type);
    }

    Parameter<Integer> intParamRanged(String key, int defaultValue, Context range);

    /** A text with its options (such as a length limit). */
    Parameter<String> stringParam(String key, String defaultValue, Option[] options);

    /** The same as {@link #floatParam}. */
    default Parameter<Float> createLevel(String key, float defaultValue, Context range) {
        return floatParam(key, defaultValue, range);
    }

    /** The same as {@link #boolParam}. */
    default Parameter<Boolean> createToggle(String key, boolean defaultValue) {
        return boolParam(key, defaultValue);
    }

    /** The same as {@link #boolParam}. */
    default Parameter<Boolean> createFlag(String key, boolean defaultValue) {
        return boolParam(key, defaultValue);
    }

    default Parameter<Boolean> create(String key, boolean defaultValue) {
        return boolParam(key, defaultValue);
    }

    default Parameter<Integer> create(String key, int defaultValue) {
        return intParam(key, defaultValue);
    }

    /** The same as {@link #create(String, int)}. */
    default Parameter<Integer> createParameter(String key, int defaultValue) {
        return create(key, defaultValue);
    }

    default Parameter<Integer> create(String key, int defaultValue, Convertible type) {
        return intParamWith(key, defaultValue, type);
    }

    default Parameter<Float> create(String key, float defaultValue, Context range) {
        return floatParam(key, defaultValue, range);
    }

    /** The same as {@link #floatParam}. */
    default Parameter<Float> decimal(String key, float defaultValue, Context range) {
        return floatParam(key, defaultValue, range);
    }

    /** A number starting at 0 with the context of its range. */
    default Parameter<Float> create(String key, Context range) {
        return floatParam(key, 0f, range);
    }

    /** The same as {@link #create(String, Context)}. */
    default Parameter<Float> createScaled(String key, Context range) {
        return floatParam(key, 0f, range);
    }

    default Parameter<Float> create(String key, Convertible type) {
        return floatParamWith(key, type);
    }

    default Parameter<String> create(String key, String defaultValue, Option... options) {
        return stringParam(key, defaultValue, options == null ? new Option[0] : options);
    }

    /**
     * A whole number shown through the context the convertible supplies (such as the names of
     * colours); the same as {@link #intParamWith}.
     */
    default Parameter<Integer> createMappedInt(String key, int defaultValue, Convertible type) {
        return intParamWith(key, defaultValue, type);
    }

    /** The same as {@link #intParamWith}. */
    default Parameter<Integer> createChoice(String key, int defaultValue, Convertible type) {
        return intParamWith(key, defaultValue, type);
    }

    /** An integer picked from the choices of type; the same as {@link #intParamWith}. */
    default Parameter<Integer> choiceParam(String key, int defaultValue, Convertible type) {
        return intParamWith(key, defaultValue, type);
    }

    /** An integer picked from fixed choices; the same as {@link #intParamRanged}. */
    default Parameter<Integer> enumParam(String key, int defaultValue, Context choices) {
        return intParamRanged(key, defaultValue, choices);
    }

    /** The same as {@link #enumParam}. */
    default Parameter<Integer> createIntEnum(String key, int defaultValue, Context choices) {
        return intParamRanged(key, defaultValue, choices);
    }

    /** A text; the same as {@link #create(String, String, Option...)}. */
    default Parameter<String> textParam(String key, String defaultValue, Option... options) {
        return create(key, defaultValue, options);
    }
}
