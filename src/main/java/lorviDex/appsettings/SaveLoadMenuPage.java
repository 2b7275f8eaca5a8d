package lorviDex.appsettings;

import lorviDex.screen.Screen;
import lorviDex.state.GameState;

import java.util.ArrayList;
import java.util.List;

/**
 * The page that saves and loads parts of the app's setup to and from files. The opener lists the
 * kinds of setup it offers (0 is the layers) in {@link #items} before showing the page; the list
 * is cleared when the page closes.
 */
public abstract class SaveLoadMenuPage extends Screen {
    /** The kinds of setup offered. */
    public final List<Integer> items = new ArrayList<>();

    protected SaveLoadMenuPage(GameState<?> state) {
        super(state, 18);
    }

    @Override
    public void onClose() {
        this.items.clear();
    }
}
