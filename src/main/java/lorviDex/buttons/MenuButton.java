package lorviDex.buttons;

import lorviDex.controls.ButtonWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * A button that opens a menu: a click goes to {@link #menu}, which shows the choices.
 */
public class MenuButton extends ButtonWidget {

    public ClickListener menu;

    /**
     * @param style a {@link lorviDex.style.TextStyle} number
     */
    public MenuButton(ScreenManager context, String text, int style) {
        super(context, text, style);
    }

    @Override
    public void performClick() {
        super.performClick();
        if (menu != null) {
            menu.onClick(id);
        }
    }
}
