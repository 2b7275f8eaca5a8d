package lorviDex.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a value field of a strip node that is saved with it: key names it in the saved form (the
 * field's name when empty), kind tells how it is stored (2 for a parameter, 0 otherwise).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamMeta {
    String key() default "";

    int kind() default 0;
}
