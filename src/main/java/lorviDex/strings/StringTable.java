package lorviDex.strings;

/**
 * Stand-in: the numeric string tables the code hides some of its own strings in are not part of
 * this build; get hands back the reference it is given ("table:index") in place of the entry, so a
 * hidden string stays hidden (still unique, so two entries never compare equal).
 */
public final class StringTable {
  private StringTable() {
  }

  public static String get(int table, int index) {
    return table + ":" + index;
  }
}
