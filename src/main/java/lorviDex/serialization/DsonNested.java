package lorviDex.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a settings field that holds a whole nested document (a JsonObject or an object with keyed
 * fields of its own), which is written and read as one object under the field's key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DsonNested {
}
