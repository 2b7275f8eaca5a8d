/*
 * Widget for a mixer channel strip whose own saved state is stripSetting, stored under
 * "chStripSetting" next to the superclass state. createView chooses the input rack with
 * resolveInput and takes its data source, mixer context and user settings from the owning
 * ProjectSession. It then builds a StripBridge, StripModel and ValueStore and returns them wrapped
 * in a ChannelBinder.
 */
package lorviDex.channels2;

import lorviDex.action.ActionRecord;
import lorviDex.screen.ScreenManager;
import lorviDex.geometry.Coordinate;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.ViewSource;
import lorviDex.binding6.ChannelBinder;
import lorviDex.config.JsonObject;
import lorviDex.channel17.ChannelRack;
import lorviDex.channel6.DataSource;
import lorviDex.events.StripBridge;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.ReplacePanel;
import lorviDex.layout4.FaderPreset;
import lorviDex.project2.ProjectSession;
import lorviDex.settings.MixerSettingsView;
import lorviDex.store.ValueStore;
import lorviDex.strips.StripModel;
import lorviDex.context.Context;
import lorviDex.context.ChannelContext;
import lorviDex.ui.Dimens;

public final class ChannelStrip extends MixerChannel {
	/**
	 * Null means no preset is chosen, so resolveInput falls back to the session's mixer rack.
	 */
	private String stripSetting;

	public ChannelStrip() {
		stripSetting = null;

		label = "";
		actions.add(new ActionRecord("main", "Channel", 1, new int[]{0}, 1));
	}

	public final Coordinate getDefaultSize() {
		// Width is a fifth of a grid cell and height is four cells, e.g. gridWidth 100 and
		// gridHeight 50 give 20 by 200.
		return new Coordinate(Dimens.gridWidth * 0.2f, Dimens.gridHeight * 4);
	}

	public final void loadState(JsonObject cfg) {
		super.loadState(cfg);

		stripSetting = cfg.getString("chStripSetting", null);
	}

	public final JsonObject saveState() {
		JsonObject jo = super.saveState();

		jo.put("chStripSetting", stripSetting);

		return jo;
	}

	public final Coordinate getMaxSize() {
		return new Coordinate(Dimens.panelWidth * 4, 10000);
	}

	public final String getType() {
		return "chStrip";
	}

	public final String getDisplayName() {
		return "Channel strip";
	}

	public final String getCategory() {
		return "Channel";
	}

	public final Coordinate[] getPresetSizes() {
		return new Coordinate[] {
			new Coordinate(Dimens.panelWidth, Dimens.gridHeight * 5)
		};
	}

	public final BaseSettings createSettings(ScreenManager screen) {
		return new ReplacePanel(screen);
	}

	/**
	 * When stripSetting is non-null and names an entry in the layout manager's channelStrips, this
	 * returns a new ChannelRack built from that preset's settings. For null or an unknown name it
	 * returns the session's mixerState, which requires the context to be a ProjectSession.
	 */
	public static ChannelRack resolveInput(String stripSetting, ViewSource layout, Context context) {
		if(stripSetting != null) {
			FaderPreset fp = layout.getLayout().manager.channelStrips.get(stripSetting);
			if(fp != null) {
				return new ChannelRack(true, fp.settings);
			}
		}

		ProjectSession session = (ProjectSession) context;
		return session.mixerState;
	}

	public final ConditionalView createView(ScreenManager screen, boolean ce) {
		ProjectSession session = (ProjectSession) owner;

		DataSource dataSource = session.dataSource;
		ChannelContext settingsContext = session.mixer.context;
		MixerSettingsView mixerSettings = session.settings.userAppSettings;

		// widgetGroup is the ViewSource whose layout holds the preset table that resolveInput
		// searches.
		ChannelRack input = resolveInput(stripSetting, widgetGroup, owner);

		StripBridge eventBridge = new StripBridge(session, session.eventBus, screen);
		StripModel model = new StripModel(screen, input, mixerSettings, settingsContext, dataSource, eventBridge);
		ValueStore store = new ValueStore(session.project.options);

		// The starting value comes from the same mixerSettings object that was handed to the
		// model.
		store.value = mixerSettings.getDefaultSetting();
		store.setModel(model);
		ChannelBinder binder = new ChannelBinder(screen, this, model, dataSource, store);

		// The load is requested here only when ce is true.
		if(ce)
			binder.requestLoad();
		return binder;
	}
}
