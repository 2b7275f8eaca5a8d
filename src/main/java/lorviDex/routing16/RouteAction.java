/*
 * Opens layout screen 30 on the layout that the session's link bus returns for mode 2 and inserts
 * a root entry; with no link bus or no such layout, it opens activity 6 instead.
 */
package lorviDex.routing16;

import lorviDex.layout5.Layout;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;
import lorviDex.customlayout.LayoutScreen;

/**
 * Opens the layout screen for layout 2 if it exists, otherwise screen 6
 */
public final class RouteAction {

	public static void applyRoute(ProjectSession project, ScreenManager mScreen) {
		if (project.linkBus != null) {
			Layout preset = project.linkBus.findLayoutByMode(2);
			if (preset != null) {
				LayoutScreen s = (LayoutScreen) mScreen.getActivity(30);
				s.layoutId = preset.id;
				mScreen.setActivity(s);
				mScreen.insertRootEntry();
				return;
			}
		}
		mScreen.setActivity(mScreen.getActivity(6));
	}
}
