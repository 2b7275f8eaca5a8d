package lorviDex.text;

/**
 * Stand-in: the codec the code hides some of its own strings with is not part of this build; decode
 * hands the text back as given, so a hidden string stays hidden (still unique, so lookups that
 * compare two hidden names keep working).
 */
public final class StringCodec {
  private StringCodec() {
  }

  public static String decode(String text, int shift) {
    return text;
  }
}
