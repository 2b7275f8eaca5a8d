package lorviDex.appsettings;

import lorviDex.screen.Screen;
import lorviDex.state.GameState;
import lorviDex.xx.LabelWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The page that saves and loads parts of the app's setup to and from files (activity 18). The
 * opener lists the kinds of setup it offers (0 is the layers) in {@link #items} before showing the
 * page; the list is cleared when the page closes. How the page offers the files is not part of
 * this build: it says so, and Back returns.
 */
public class SaveLoadMenuPage extends Screen {
    /** The kinds of setup offered. */
    public final List<Integer> items = new ArrayList<>();
    private LabelWidget content;

    public SaveLoadMenuPage(GameState<?> state) {
        super(state, 18);
    }

    @Override
    public void onOpen() {
        screen.setTitle("Save/Load");
        screen.setSubtitle(null);
        if (content == null) {
            content = new LabelWidget(screen, "This page is not part of this build.");
        }
        screen.setContent(content);
    }

    @Override
    public void onClose() {
        this.items.clear();
    }
}
