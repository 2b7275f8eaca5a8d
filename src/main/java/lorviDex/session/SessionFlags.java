package lorviDex.session;

public final class SessionFlags {

  @Marker
  public int retryCount;
  public boolean enabled;
  public boolean debug;

  public boolean active = true;

  public SessionFlags(boolean enabled, boolean debug) {
    this.enabled = enabled;
    // retryCount always starts at 2, and active starts true.
    this.retryCount = 2;
    this.debug = debug;
  }

  public @interface Marker {}
}
