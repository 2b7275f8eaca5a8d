package lorviDex.menu;

/**
 * This object just provides class-level typed access to {@link Menu} structure and will cause type inference info
 * to appear in result expressions. In most cases, {@link String} would work as a key.
 */
public final class TypedKey<T> {

   /**
    * Only key matters at runtime; type drives generic inference and runtime checks.
    */
   public final String   key;
   public final Class<T> type;

   public TypedKey(String key, Class<T> type) {
      this.key = key;
      this.type = type;
   }

   public static TypedKey<Boolean> booleanKey(String key) {
      return new TypedKey<>(key, Boolean.class);
   }

   public static TypedKey<Integer> intKey(String key) {
      return new TypedKey<>(key, Integer.class);
   }

   public static TypedKey<Float> floatKey(String key) {
      return new TypedKey<>(key, Float.class);
   }

   public static <T extends ConfigurableMenu> TypedKey<T> typedKey(String key, Class<T> type) {
      return new TypedKey<>(key, type);
   }

   public static <T extends ConfigurableMenu> TypedKey<ChildListMenu<T>> listKey(String key) {
      // Raw cast: generics are erased, so every list key carries ChildListMenu.class whatever T
      // is.
      return new TypedKey<>(key, (Class) ChildListMenu.class);
   }

   @Override
   public final String toString() {
      // Returns the bare key, so a TypedKey prints or concatenates like its string form.
      return key;
   }
}
