package lorviDex.surface;

/**
 * A page of buttons of a control surface layer, in their order on the surface.
 */
public final class ButtonPage {
    private final Button[] buttons;

    public ButtonPage(int count) {
        this.buttons = new Button[count];
        for (int i = 0; i < count; i++) {
            this.buttons[i] = new Button();
        }
    }

    public Button[] getButtons() {
        return this.buttons;
    }
}
