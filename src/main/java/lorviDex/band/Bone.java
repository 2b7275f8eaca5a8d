package lorviDex.band;

import lorviDex.menu.ConfigurableMenu;
import lorviDex.menu.TypedKey;
import lorviDex.param.Parameter;

/**
 * One element of an EQ or filter curve (a band, a cut filter, a marker): its values and names, and,
 * as its own {@link BandController}, its response and handle. Values a kind of element has not are
 * null.
 */
public interface Bone extends ConfigurableMenu, BandController {
    /** Keys the values of a band are bound under. */
    TypedKey<Boolean> ENABLED = TypedKey.booleanKey("on");
    TypedKey<Float> FREQUENCY = TypedKey.floatKey("freq");
    TypedKey<Float> GAIN = TypedKey.floatKey("gain");
    TypedKey<Float> Q = TypedKey.floatKey("q");
    TypedKey<Integer> TYPE = TypedKey.intKey("type");
    TypedKey<Integer> MODEL = TypedKey.intKey("model");

    Parameter<Boolean> getEnabled();

    Parameter<Float> getFrequency();

    Parameter<Float> getGain();

    /** The Q; null for an element without one. */
    default Parameter<Float> getQ() {
        return null;
    }

    /** The filter type choice; null for an element without one. */
    default Parameter<Integer> getType() {
        return null;
    }

    /** The key of the element's node. */
    String getLocalName();

    /** The name shown for the element. */
    String getLabel();

    /** A short form of the name for narrow places. */
    String getShortName();

    /** A value bound below the element by key, or null. */
    default <T> Parameter<T> param(TypedKey<T> key) {
        return this.getTyped(key);
    }

    default void setEnabledParam(Parameter<Boolean> enabled) {
        this.bindTyped(ENABLED, enabled);
    }

    default void setFreqParam(Parameter<Float> frequency) {
        this.bindTyped(FREQUENCY, frequency);
    }

    default void setGainParam(Parameter<Float> gain) {
        this.bindTyped(GAIN, gain);
    }

    default void setQParam(Parameter<Float> q) {
        this.bindTyped(Q, q);
    }

    default void setTypeParam(Parameter<Integer> type) {
        this.bindTyped(TYPE, type);
    }

    default void setModelParam(Parameter<Integer> model) {
        this.bindTyped(MODEL, model);
    }
}
