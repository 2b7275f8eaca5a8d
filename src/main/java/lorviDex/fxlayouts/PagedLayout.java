package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;
import lorviDex.stripcontrols.StripControl;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * An effect layout made of pages, one per tag, each holding one control. The plain layout makes no
 * pages of its own; subclasses say which page a tag gets in {@link #createPage}.
 */
public class PagedLayout extends EffectLayout {
    protected final ScreenManager screenManager;
    private final List<Page> pages = new ArrayList<>();

    public PagedLayout(ScreenManager screen) {
        super(screen);
        this.screenManager = screen;
    }

    /** The page for the tag, or null where the layout has none. */
    public Page createPage(String tag) {
        return null;
    }

    /** Makes the page of the tag and places it after the pages added before; null if there is none. */
    public final Page addPage(String tag) {
        final Page page = createPage(tag);
        if (page != null) {
            pages.add(page);
            addControl(page);
        }
        return page;
    }

    public final List<Page> getPages() {
        return pages;
    }

    /** A page of the layout: its tag and the control it shows, made on first use. */
    public abstract static class Page extends BaseWidget {
        protected final ScreenManager screenManager;
        public final String tag;
        private StripControl control;

        protected Page(ScreenManager screen, String tag) {
            super(screen);
            this.screenManager = screen;
            this.tag = tag;
        }

        public abstract StripControl createControl();

        public final StripControl getControl() {
            if (control == null) {
                control = createControl();
                addChild(control);
            }
            return control;
        }
    }
}
