package org.dranevik.mixingstation.gdx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorviDex.config.ConfigFileWriter;
import lorviDex.config.JsonObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

class DesktopLauncherTest {

    @Test
    void anUncaughtExceptionLeavesAReportInTheConfigFolder(@TempDir File folder) throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            DesktopLauncher.reportErrors(folder);
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            thread.start();
            thread.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        JsonObject report = new ConfigFileWriter().read(new File(folder, DesktopLauncher.ERROR_REPORT));
        assertTrue(report.getBoolean("failed", false));
        assertEquals("boom", report.getString("error", null));
        assertTrue(report.getString("stack", "").startsWith("java.lang.IllegalStateException: boom"));
    }
}
