package lorviDex.setupDialogs;

import lorviDex.channel6.DataSource;
import lorviDex.dialog.Dialog;
import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the options dialog of a strip's setup page; it only tells that the module options are
 * not supported in this build.
 */
public final class ModuleOptionsDialog extends Dialog {
    /** The page content the options were asked for. */
    public final Element view;
    /** The mixer data; null while no mixer is connected. */
    public final DataSource<?> mixer;

    public ModuleOptionsDialog(ScreenManager screen, Element view, DataSource<?> mixer) {
        super(screen, "Module options are not supported in this build.");
        this.view = view;
        this.mixer = mixer;
        setTitle("Options");
        setPositiveButton("Ok", null);
    }
}
