package lorviDex.report;

import lorviDex.config.ConfigFileWriter;
import lorviDex.config.JsonObject;
import lorviDex.trace.StackTraces;

import java.io.File;
import java.io.IOException;

/**
 * Reports errors to a log file
 *
 */
public final class ErrorReporter {

  private final File file;

  public ErrorReporter(File file) {
    this.file = file;
  }

  /**
   * Writes an ErrorReport to the log file
   *
   * @param ex the exception occured
   * @param config optional app specific error config
   */
  public void writeReport(Throwable ex, JsonObject config) {
    JsonObject out = new JsonObject();
    out.put("failed", ex != null);

    if (config != null) {
      out.put("data", config);
    }

    if (ex != null) {
      String msg = ex.getMessage();
      out.put("error", msg == null ? "" : msg);
      out.put("stack", StackTraces.format(ex));
    }

    ConfigFileWriter cfw = new ConfigFileWriter();
    try {
      cfw.write(out, file);
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }

  }
}
