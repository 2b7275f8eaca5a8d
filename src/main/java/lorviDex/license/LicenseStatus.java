package lorviDex.license;

public final class LicenseStatus {
  public int code;
  public Exception error;

  /**
   * 0 .. Checking
   * 1 .. Active
   * 2 .. Error
   *
   * @param code of status
   */
  public LicenseStatus(int code) {
    this.code = code;
  }

  /**
   * Any exception gives code 2 (Error) and keeps the cause.
   */
  public LicenseStatus(Exception e) {
    this.code = 2;
    this.error = e;
  }
}
