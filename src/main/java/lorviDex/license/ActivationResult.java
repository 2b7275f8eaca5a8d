package lorviDex.license;

import lorviDex.model.License;

/**
 * Pairs the stored license with whether it became active or pending.
 */
public final class ActivationResult {
  public final License license;
  /**
   * false if license was activated, but invalid
   */
  public final boolean valid;

  public ActivationResult(License license, boolean valid) {
    this.license = license;
    this.valid = valid;
  }
}
