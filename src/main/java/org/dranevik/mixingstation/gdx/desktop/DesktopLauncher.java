package org.dranevik.mixingstation.gdx.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.io.File;

/**
 * Starts the program on the desktop. The config folder is the first argument, else the system
 * property {@code lorvidex.config}, else the folder {@code .lorvidex} in the user's home; it is made
 * when it does not exist, so a run can start from a fresh folder.
 */
public final class DesktopLauncher {

    private DesktopLauncher() {
    }

    public static void main(String[] args) {
        final File folder = configFolder(args);
        folder.mkdirs();
        final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Mixer remote");
        config.setWindowedMode(1280, 800);
        new Lwjgl3Application(DesktopApp.create(folder), config);
    }

    static File configFolder(String[] args) {
        if (args.length > 0) {
            return new File(args[0]);
        }
        final String property = System.getProperty("lorvidex.config");
        return property != null ? new File(property) : new File(System.getProperty("user.home"), ".lorvidex");
    }
}
