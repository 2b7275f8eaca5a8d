package lorviDex.hud;

/**
 * Told of what is done with the window header that the screen manager does not handle itself.
 */
public interface HudListener {

    /** The title was clicked; true if that was used. */
    boolean onTitleClicked();

    /** A menu item that the current activity did not take was picked; true if it was used. */
    boolean onMenuItem(int id);
}
