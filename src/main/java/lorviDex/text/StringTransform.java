package lorviDex.text;

/**
 * Stand-in: the letter-shift transform the code hides some of its own strings with is not part of
 * this build; transform hands the text back as given, so a hidden string stays hidden.
 */
public final class StringTransform {
  private StringTransform() {
  }

  public static String transform(String text, int shift) {
    return text;
  }
}
