/*
 * EQ channel widget for one of two bands. Band 0 gives type "channelEq1" and the editor view's
 * splitter node. Every other band value gives "channelEq2" and the merge node.
 */
package lorviDex.channels2;

import lorviDex.modules.ModulePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.editor.BaseEditor;
import lorviDex.state.GameState;

public final class EqChannel extends ChannelBase {
	private final int band;

	public EqChannel(int band) {
		this.band = band;
	}

	public final String getType() {
		if(band == 0)
			return "channelEq1";
		return "channelEq2";
	}

	/**
	 * The display name is one-based, e.g. band 0 shows "EQ 1" and band 1 shows "EQ 2".
	 */
	public final String getDisplayName() { return "EQ " +(band+1); }

	protected final ModulePanel createNode(ScreenManager screen, GameState state) {
		if(band == 0) {
			BaseEditor controller = (BaseEditor) state.getEditor();
			return controller.view.createSplitterNode(screen);
		} else {
			BaseEditor controller = (BaseEditor) state.getEditor();
			return controller.view.createMergeNode(screen);
		}
	}
}
