package lorviDex.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a value field of a strip or section that is saved with it and copied between strips:
 * key names it in the saved form (the field's name when empty), mask is the bit of the copy
 * section it belongs to (1 config, 2 gate, 4 EQ, 8 dynamics, 16 sends; 0 for none).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Tracked {
    String key() default "";

    int mask() default 0;
}
