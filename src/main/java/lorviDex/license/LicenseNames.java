/*
 * Maps mixer type codes to encoded license feature names and back, by searching the full brand and
 * model list for the code whose encoded name matches.
 */
package lorviDex.license;

import lorviDex.annotations.Hardened;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.mixers.MixerBrand;
import lorviDex.mixers.MixerModel;
import lorviDex.text.StringCodec;

@Hardened
public final class LicenseNames {
  /**
   * Falls back to the encoded name itself when no model matches, so unknown licenses are still
   * shown.
   */
  public static String describeLicense(String encodedName) {
    MixerModel m = findLicense(encodedName);
    if (m == null) return encodedName;

    return m.getBrand().name + " " + m.getName();
  }

  /**
   * Builds a fresh brand list on each call and checks every model in order, returning the first
   * match; encodedName must be non-null since equals is called on it.
   */
  public static MixerModel findLicense(String encodedName) {
    MixerBrand[] brands = AbstractMixerModel.createBrandList().brands;
    for (MixerBrand b : brands) {
      for (AbstractMixerModel m : b.models) {
        int typeCode = m.getId();
        if (encodedName.equals(nameForCode(typeCode))) return m;
      }
    }
    return null;
  }

  public static String nameForCode(int typeCode) {
    // Each case decodes a fixed string with its own shift; code 7 and any code outside 0 to 18
    // fall through to null, which isFeatureLicensed treats as needing no license.
    switch (typeCode) {
    case 0 :
      return StringCodec.decode("cr87", -5);
    case 1 :
      return StringCodec.decode("lp", -21);
    case 2 :
      return StringCodec.decode("mpxg", -15);
    case 3 :
      return StringCodec.decode("nd", -21);
    case 4 :
      return StringCodec.decode("mrj", -6);
    case 5 :
      return StringCodec.decode("sq", 0);
    case 6 :
      return StringCodec.decode("bnsl", -5);
    case 8 :
      return StringCodec.decode("er", -9);
    case 9 :
      return StringCodec.decode("fwe", -19);
    case 10 :
      return StringCodec.decode("idivbqa", -8);
    case 11 :
      return StringCodec.decode("ltqdm", -8);
    case 12 :
      return StringCodec.decode("vfxl", -3);
    case 13 :
      return StringCodec.decode("zvqnfuq", -13);
    case 14 :
      return StringCodec.decode("jlxox4", -11);
    case 15 :
      return StringCodec.decode("uwipb", -22);
    case 16 :
      return StringCodec.decode("nupd", -13);
    case 17 :
      return StringCodec.decode("elmpmzi", -4);
    case 18 :
      return StringCodec.decode("npcqj", -24);
    }

    return null;
  }
}
