package lorviDex.sync;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of an effect bank or rack that is synchronised with the console, under key (the
 * field's name when empty) and in ascending order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Synced {
    int order() default 0;

    String key() default "";
}
