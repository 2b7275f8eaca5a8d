/*
 * Static builders for effect paths with one-based numbers: getPluginPath(0, "x") gives
 * "fx/ch1/plugin/x".
 */
package lorviDex.protocol;

public final class EffectPaths {

  public static String getGeqPath(int index) {
    return "geq/ch" + (index + 1);
  }

  public static String getPluginPath(int index, String paramId) {
    return getFxPath(index) + "/plugin/" + paramId;
  }

  public static String getFxPath(int index) {
    return "fx/ch" + (index + 1);
  }
}
