package lorviDex.license;

/**
 * LicenseManagerBase holds this status and dispatches an event on each change.
 */
public interface StatusProvider {
  /**
   * Get currently known status of licensing framework
   */
  LicenseStatus getStatus();
}
