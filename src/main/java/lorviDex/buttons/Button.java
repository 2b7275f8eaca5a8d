package lorviDex.buttons;

import lorviDex.screen.ScreenManager;

/**
 * A button with a text; the number is the id it hands to its click listeners.
 */
public class Button extends lorviDex.controls.ButtonWidget {

    /** The caption of the button, through which its text alignment is set. */
    public final Caption label = new Caption();

    public Button(ScreenManager context, String text) {
        super(context, text);
        this.owner = this::onClick;
    }

    /**
     * @param id the id the button hands to its click listeners
     */
    public Button(ScreenManager context, String text, int id) {
        super(context, text);
        this.id = id;
        this.owner = this::onClick;
    }

    /** A click on the button; subclasses that act on their own clicks override this. */
    public void onClick(int id) {
    }

    /** The same as {@link #setText}. */
    public void setCaption(String caption) {
        setText(caption);
    }

    /** The text of the button as a caption that can be aligned. */
    public final class Caption {
        /** A {@link lorviDex.style.Alignment} value. */
        public void setAlignment(int alignment) {
            textAlign = lorviDex.style.Alignment.toGdx(alignment);
        }
    }
}
