/*
 * Holds the current license status, starting at code 0, and dispatches event 3 with the new status
 * and this manager each time setStatus replaces it.
 */
package lorviDex.license;

import lorviDex.events.EventDispatcher;
import lorviDex.events.EventRegistry;

public abstract class LicenseManagerBase implements StatusProvider {
  private final EventRegistry eventLog;
  private LicenseStatus status = new LicenseStatus(0);

  protected LicenseManagerBase(EventDispatcher d) {
    this.eventLog = d;
  }

  @Override
  public final LicenseStatus getStatus() {
    return this.status;
  }

  protected final void setStatus(LicenseStatus status) {
    this.status = status;
    eventLog.dispatch(3, status, this);
  }
}
