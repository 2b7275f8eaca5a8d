package lorviDex.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field whose values are saved and restored with the object that holds it. depth says how
 * many levels down the values lie: 0 for a value field, 1 for an array of values, 2 for an array
 * of nodes whose own marked fields hold the values.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Nested {
    int depth() default 0;
}
