package lorviDex.aft;

import lorviDex.screen.ScreenManager;

/**
 * Edits a fader controller; a fader has only the settings every controller has.
 */
public class FaderEditor extends ControllerEditor {

    public FaderEditor(ScreenManager screen) {
        super(screen);
    }
}
