/*
 * Returns a default name, decoded at runtime from a fixed encoded string.
 */
package lorviDex.license;

import lorviDex.text.StringCodec;

public final class Defaults {
  public static String getDefaultName() {
    return StringCodec.decode("yujuzs-efmfuaz-bo", -12);
  }
}
