package lorviDex.jar;

import java.io.File;
import java.nio.file.Paths;

/**
 * This will locate a java executable
 *
 */
public final class JavaLocator {

  /**
   * @return path to the current java exe, or null
   */
  public static File findJavaExecutable() {
    String jreHome = System.getProperty("java.home");
    if (jreHome == null) {
      return null;
    }

    String file = "java";
    if (System.getProperty("os.name").startsWith("Win")) {
      file = "java.exe";
    }
    return Paths.get(jreHome, "bin", file).
        toFile();
  }
}
