/*
 * Widget that shows a channel split view. It adds one "main" action, reports its type, name,
 * category, default and preset sizes in grid cells, and allows one item. createView wraps a
 * SplitView in a ConditionalView.
 */
package lorviDex.channels2;

import lorviDex.action.ActionRecord;
import lorviDex.activity.ActivityData;
import lorviDex.screen.ScreenManager;
import lorviDex.geometry.Coordinate;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.ItemSettings;
import lorviDex.ui.Dimens;
import lorviDex.split.SplitView;

public final class ChannelSplit extends Widget {

	public ChannelSplit() {
		label = "";
		margin = 0;

		actions.add(new ActionRecord("main", "Channel", 1, new int[]{0}, 1));
	}

	public final String getType() {
		return "chSplit";
	}

	public final String getDisplayName() {
		return "Channel view";
	}

	public final String getCategory() {
		return "Channel";
	}

	public final Coordinate getDefaultSize() {
		// The default is 5 by 4 grid cells, and the single preset is larger at 8 by 6, e.g. with
		// 40-pixel cells that is 200x160 against 320x240.
		return new Coordinate(5 * Dimens.gridWidth, 4 * Dimens.gridHeight);
	}

	public final BaseSettings createSettings(ScreenManager screen) {
		return new ItemSettings(screen);
	}

	public final Coordinate[] getPresetSizes() {
		return new Coordinate[] { new Coordinate(8 * Dimens.gridWidth, 6 * Dimens.gridHeight) };
	}

	public final int getMaxItems() {
		return 1;
	}

	public final ConditionalView<?> createView(ScreenManager screen, boolean ce) {
		// The activity at index 8 is cast to ActivityData, so any other type there throws
		// ClassCastException.
		ActivityData activityData = (ActivityData) screen.getActivity(8);
		return new ConditionalView<>(screen, this, new SplitView(screen, activityData));
	}
}
