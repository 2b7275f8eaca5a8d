/*
 * Paged layout where each page, created per tag, holds a single gain fader. createPage builds a
 * PageHandler for the tag, and that page builds its control when createControl is called.
 */
package lorviDex.pages;

import lorviDex.fxlayouts.PagedLayout;
import lorviDex.screen.ScreenManager;
import lorviDex.stripcontrols.StripControl;
import lorviDex.mixer3.GainFader;

public final class PageFactory extends PagedLayout {
    public PageFactory(ScreenManager context) {
        super(context);
    }

    @Override
    public final PagedLayout.Page createPage(String tag) {
        return new PageHandler(screenManager, tag);
    }

    /**
     * Page that shows a gain fader.
     */
    static final class PageHandler extends PagedLayout.Page {
        public PageHandler(ScreenManager context, String tag) {
            super(context, tag);
        }

        @Override
        public final StripControl createControl() {
            // A new fader is built on each call, using the page's screen manager.
            return new GainFader(screenManager);
        }
    }
}
