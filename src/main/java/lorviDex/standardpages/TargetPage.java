package lorviDex.standardpages;

import lorviDex.dialog.Dialog;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * Stand-in: the page of the Allen&Heath Desk family opened for one target of the console; the
 * family's data model is not part of this build, so it only says that the page is not supported,
 * with an Ok button.
 */
public final class TargetPage extends Dialog {
    /** The row of the page's own actions; this build has none to put in it. */
    public final BaseWidget toolbar;
    /** The target the page was opened for. */
    public final int target;

    public TargetPage(ScreenManager screen, int target) {
        super(screen, "This page is not supported in this build.");
        this.target = target;
        this.toolbar = addView(new BaseWidget(screen));
        setPositiveButton("Ok", null);
    }
}
