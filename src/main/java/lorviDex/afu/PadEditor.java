package lorviDex.afu;

import lorviDex.aft.ControllerEditor;
import lorviDex.screen.ScreenManager;

/**
 * Edits a pad controller; a pad has only the settings every controller has.
 */
public class PadEditor extends ControllerEditor {

    public PadEditor(ScreenManager screen) {
        super(screen);
    }
}
