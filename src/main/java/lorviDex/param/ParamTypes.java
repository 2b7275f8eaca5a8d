package lorviDex.param;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Value kinds of action parameters.
 */
public final class ParamTypes {
    private ParamTypes() {
    }

    /**
     * Marks ints that are filter kinds: the kinds of value a slot of a layout accepts (1 is a
     * switch, whose actions have a feedback mode).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterKind {
    }
}
