package lorviDex.docs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Documentation of the web API's data objects. */
public final class ApiDoc {
  private ApiDoc() {
  }

  /** Describes a field of an API data object. */
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.FIELD, ElementType.TYPE})
  public @interface Doc {
    String value();
  }
}
