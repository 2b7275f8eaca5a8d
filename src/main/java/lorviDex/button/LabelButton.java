package lorviDex.button;

import lorviDex.controls.ButtonWidget;
import lorviDex.screen.ScreenManager;

/**
 * A button showing a label, which reports long presses to its long click listener.
 */
public class LabelButton extends ButtonWidget {

    public LabelButton(ScreenManager context, String label) {
        super(context, label);
    }
}
