package lorviDex.views;

import lorviDex.app.Confirmable;
import lorviDex.base.Lockable;
import lorviDex.controls.ButtonWidget;
import lorviDex.element.Element;
import lorviDex.pages.Page;
import lorviDex.screen.ScreenManager;
import lorviDex.tabs.TabInfo;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen view with a row of tabs at the top that switch between related screens; the tab of
 * the screen shown is highlighted. Subclasses place their content in
 * {@link #layout(float, float, float, float)}, which gets the area below the tabs. While locked,
 * the routing grids of the view ask before they change a route.
 */
public class TabbedView extends BaseWidget implements Lockable {

    protected final TabInfo[] tabs;
    protected final List<ButtonWidget> tabButtons = new ArrayList<>();

    public TabbedView(ScreenManager context, TabInfo[] tabs) {
        super(context);
        this.tabs = tabs == null ? new TabInfo[0] : tabs;
        for (final TabInfo tab : this.tabs) {
            ButtonWidget button = new ButtonWidget(context, tab.label);
            button.clickListener = id -> open(tab);
            tabButtons.add(addChild(button));
        }
    }

    /** A view with a tab for each of the pages, in their order. */
    public TabbedView(ScreenManager context, Page[] pages) {
        this(context, toTabs(pages));
    }

    private static TabInfo[] toTabs(Page[] pages) {
        final TabInfo[] tabs = new TabInfo[pages.length];
        for (int i = 0; i < pages.length; i++) {
            tabs[i] = new TabInfo(pages[i].id, pages[i].title);
        }
        return tabs;
    }

    /**
     * Shows the screen of the tab.
     */
    protected void open(TabInfo tab) {
        if (context.activity == null || context.activity.id != tab.id) {
            context.setActivity(context.getActivity(tab.id));
        }
    }

    protected float tabHeight() {
        return tabs.length == 0 ? 0.0f : Dimens.buttonHeight;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        this.x = this.left = x;
        this.y = this.top = y;
        this.width = width;
        this.height = height;
        layoutValid = true;
        float th = tabHeight();
        if (tabs.length > 0) {
            float w = width / tabs.length;
            int current = context.activity == null ? -1 : context.activity.id;
            for (int i = 0; i < tabs.length; i++) {
                ButtonWidget button = tabButtons.get(i);
                button.setBounds(x + w * i, y, w, th);
                button.momentary = true;
                button.bind(lorviDex.observable.Observables.constant(tabs[i].id == current));
            }
        }
        layout(x, y + th + Dimens.gap, width, Math.max(0.0f, height - th - Dimens.gap));
    }

    /** A stale layout is redone below the tabs, as {@link #setBounds} places it. */
    @Override
    public void validate() {
        if (!layoutValid) {
            setBounds(x, y, width, height);
        }
    }

    /**
     * Places the content in the area below the tabs; the bounds of the view stay the whole area.
     */
    @Override
    public void layout(float x, float y, float width, float height) {
        layoutContent(x, y, width, height);
    }

    @Override
    public void setLocked(boolean locked) {
        for (Element child : children) {
            if (child instanceof Confirmable) {
                ((Confirmable) child).setConfirmRouting(locked);
            }
        }
    }
}
