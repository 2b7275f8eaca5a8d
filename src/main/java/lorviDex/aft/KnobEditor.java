package lorviDex.aft;

import lorviDex.screen.ScreenManager;

/**
 * Edits a rotary controller; a rotary has only the settings every controller has.
 */
public class KnobEditor extends ControllerEditor {

    public KnobEditor(ScreenManager screen) {
        super(screen);
    }
}
