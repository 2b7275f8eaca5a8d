package lorviDex.host;

import lorviDex.screen.BaseScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;
import lorviDex.xx.LabelWidget;

/**
 * Stand-in: a page that the code opens by id but that is not part of this build (its contents are
 * not in the recovered code, or its file is still left out of the build). It shows the name the
 * code gives the page (the menu item or view that opens it) and says that the page is not in this
 * build; Back returns to the page before.
 */
public final class MissingPage extends BaseScreen {

    private final String title;
    private LabelWidget content;

    public MissingPage(GameState<?> state, int id, String title) {
        super(state, id);
        this.title = title;
    }

    @Override
    public void onShow() {
        final ScreenManager manager = getScreenManager();
        manager.setTitle(title);
        manager.setSubtitle(null);
        if (content == null) {
            content = new LabelWidget(manager, "This page is not part of this build.");
        }
        manager.setContent(content);
    }
}
