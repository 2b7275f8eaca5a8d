package lorviDex.surface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a console-side object (a routing view, a preset store, a link manager ...) by the short key
 * under which the console and the saved state know it. Callers give it as name, key, id or value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CustomSurface {
    String name() default "";

    String key() default "";

    String id() default "";

    String value() default "";
}
