/*
 * Marks fields with an annotation that is kept in class files but not readable through reflection
 * at run time.
 */
package lorviDex.bind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface Bound {
}
