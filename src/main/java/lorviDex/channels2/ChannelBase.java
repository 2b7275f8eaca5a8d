/*
 * Channel widgets whose view is a module panel built by a subclass. The constructor adds one
 * "main" action record, and onLoaded attaches the registry's "dynChSelect" action to that record.
 * createView builds a StateHelper, passes its state to createNode and wraps the resulting panel in
 * a ResourceLoader.
 */
package lorviDex.channels2;

import lorviDex.action.ActionRecord;
import lorviDex.modules.ModulePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.helpers.StateHelper;
import lorviDex.geometry.Coordinate;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.binding6.ResourceLoader;
import lorviDex.channel5.DynamicChannelSelect;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.NoSettingsPanel;
import lorviDex.ui.Dimens;
import lorviDex.state.GameState;

public abstract class ChannelBase extends Widget {

	public ChannelBase() {
		actions.add(new ActionRecord("main", "Channel", 1, new int[]{0}, 1));
	}
	
	public final Coordinate[] getPresetSizes() {
		return new Coordinate[] { new Coordinate(Dimens.gridWidth * 7, Dimens.gridHeight * 5) };
	}

	public final String getCategory() { return "Channel"; }

	public final BaseSettings createSettings(ScreenManager screen) {
		return new NoSettingsPanel(screen);
	}

	public final void onLoaded() {
		// The cast requires the registry to return a DynamicChannelSelect for "dynChSelect".
		// channelSource is set to 0 before the action joins the first action record, which is the
		// one created in the constructor.
		DynamicChannelSelect action = (DynamicChannelSelect) owner.getRegistry().findAction("dynChSelect");
		action.channelSource = 0;
		actions.get(0).items.add(action);
	}

	public final ConditionalView createView(ScreenManager screen, boolean ce) {
		StateHelper helper = new StateHelper(screen);
		ModulePanel node = createNode(screen, helper.state);
		return new ResourceLoader(screen, this, node);
	}

	protected abstract ModulePanel createNode(ScreenManager screen, GameState state);
}
