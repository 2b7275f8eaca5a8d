package org.dranevik.mixingstation.gdx.desktop;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import lorviDex.report.ErrorReporter;

import java.io.File;

/**
 * Starts the program on the desktop. The config folder is the first argument, else the system
 * property {@code lorvidex.config}, else the folder {@code .lorvidex} in the user's home; it is made
 * when it does not exist, so a run can start from a fresh folder. Every uncaught exception of the
 * program is written to the report file {@value #ERROR_REPORT} in that folder.
 */
public final class DesktopLauncher {

    /** The file in the config folder that the last uncaught exception is reported to. */
    static final String ERROR_REPORT = "error.log";

    private DesktopLauncher() {
    }

    public static void main(String[] args) {
        final File folder = configFolder(args);
        folder.mkdirs();
        final ErrorReporter reporter = reportErrors(folder);
        final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Mixer remote");
        config.setWindowedMode(1280, 800);
        // The values the app keeps between runs (e.g. the layer shown) live in the config folder too.
        config.setPreferencesConfig(folder.getAbsolutePath() + File.separator, Files.FileType.Absolute);
        try {
            new Lwjgl3Application(DesktopApp.create(folder), config);
        } catch (RuntimeException | Error e) {
            // What fails on the app thread ends here; a tool that runs main on a thread of its own
            // catches it before any handler, so it is reported here too.
            reporter.writeReport(e, null);
            throw e;
        }
    }

    /**
     * Hands every uncaught exception to an error reporter on the report file in the folder; the
     * exception is still printed as before.
     */
    static ErrorReporter reportErrors(File folder) {
        final ErrorReporter reporter = new ErrorReporter(new File(folder, ERROR_REPORT));
        final Thread.UncaughtExceptionHandler handler = (thread, e) -> {
            reporter.writeReport(e, null);
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            e.printStackTrace();
        };
        Thread.setDefaultUncaughtExceptionHandler(handler);
        return reporter;
    }

    static File configFolder(String[] args) {
        if (args.length > 0) {
            return new File(args[0]);
        }
        final String property = System.getProperty("lorvidex.config");
        return property != null ? new File(property) : new File(System.getProperty("user.home"), ".lorvidex");
    }
}
