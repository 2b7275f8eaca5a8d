package lorviDex.actions;

import lorviDex.layout5.GraphLayoutBase;
import lorviDex.layout5.Layout;
import lorviDex.layout5.SnapGrid;
import lorviDex.screen.ScreenManager;

public final class StatePanel extends GraphLayoutBase {

	private final Layout stateSource;
	private boolean lastState = false;

	/**
	 * @param screenManager the screen manager
	 */
	public StatePanel(ScreenManager screenManager, Layout stateSource) {
		super(screenManager, new SnapGrid());
		this.stateSource = stateSource;
	}

	@Override
	public final void layoutChildren() {
		boolean state = getOrientation().landscape;
		// Reloads only when the window's orientation flips or nothing is loaded yet. Landscape
		// uses group 2, otherwise group 1.
		if (lastState != state || children.isEmpty()) {
			loadModel(this.stateSource.getItemGroup(state ? 2 : 1), state ? 2 : 1);
			lastState = state;
		}
		super.layoutChildren();
	}
}
