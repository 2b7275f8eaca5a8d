package lorviDex.about;

import lorviDex.dialog.Dialog;
import lorviDex.screen.ScreenManager;

/**
 * Shows the version of the app and the Java runtime it runs on.
 */
public class AboutDialog extends Dialog {

    public AboutDialog(final ScreenManager context) {
        super(context, describe());
        setTitle("About");
        setPositiveButton("Ok", null);
    }

    private static String describe() {
        final String version = AboutDialog.class.getPackage() == null ? null
                : AboutDialog.class.getPackage().getImplementationVersion();
        return "Version " + (version == null ? "(development build)" : version) + "\n"
                + "Java " + System.getProperty("java.version") + " on " + System.getProperty("os.name");
    }
}
