package lorviDex.persist;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a channel model whose value is kept in a saved scene or preset under key (the
 * field's name when empty); flags tell how it is kept.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Persist {
    String key() default "";

    int flags() default 0;
}
