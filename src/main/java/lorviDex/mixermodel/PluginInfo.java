/*
 * Immutable record of a plugin's name, index, label and tag, with two checks that test the name
 * against fixed prefixes.
 */
package lorviDex.mixermodel;

public final class PluginInfo {
  public final int index;
  public final String name, label, tag;

  public PluginInfo(String name, int index, String label, String tag) {
    this.name = name;
    this.index = index;
    this.label = label;
    this.tag = tag;
  }

  public final boolean isFatComp() {
    return name.startsWith("presonus.fatcomp");
  }

  public final boolean isFatEq() {
    return name.startsWith("presonus.fateq");
  }
}
