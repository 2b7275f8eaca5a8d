package lorviDex.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-only markers for values that hold one of a fixed set of int constants.
 */
public final class Annotations {
    private Annotations() {
    }

    /** An int that holds one of the flag constants documented where it is declared. */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
    public @interface Flag {
    }
}
