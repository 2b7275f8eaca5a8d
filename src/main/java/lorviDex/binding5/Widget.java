/*
 * Base for widgets placed in a layout. It holds their geometry, older per-orientation geometry,
 * margin, value range, label template and an ordered list of action records. toJson saves a "ui"
 * object built by saveState plus one "actionSlots" bundle per action, and load reads either that
 * form or an older single "actions" object. createElement asks the subclass for a view, starts it,
 * and wraps it in an InsetLayout when the margin is not zero. The id is made lazily and renewed by
 * renewIds.
 */
package lorviDex.binding5;

import lorviDex.action.ActionRecord;
import lorviDex.binding6.InsetLayout;
import lorviDex.context.Context;
import lorviDex.control2.MixerSection;
import lorviDex.geometry.Coordinate;
import lorviDex.geom.CellIndex;
import lorviDex.config.ConfigArray;
import lorviDex.config.JsonObject;
import lorviDex.math.Floats;
import lorviDex.model.Labeled;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.param.BaseParam;
import lorviDex.ui.Dimens;
import lorviDex.registry.ActionRegistry;
import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;
import lorviDex.util.HexCodec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Widget implements Labeled, MixerSection
{
	/**
	 * Starts empty. load, getLabelText and getAction only walk the records already here, so a
	 * subclass must add its actions before data is loaded into them.
	 */
	protected final List<ActionRecord> actions;
	/**
	 * Null until getId, renewIds or loadState sets it; loadState puts in a random id when the
	 * saved data has none.
	 */
	private String uuid;
	public final Coordinate pos;
	public final Coordinate size;
	protected Context owner;
	public boolean locked;
	@Deprecated
	public final Coordinate portraitPos;
	@Deprecated
	public final Coordinate landscapePos;
	@Deprecated
	public final Coordinate portraitSize;
	@Deprecated
	public final Coordinate landscapeSize;
	@Deprecated
	public final CellIndex landscapeIntPos;
	@Deprecated
	public final CellIndex portraitIntPos;
	@Deprecated
	public final CellIndex landscapeIntSize;
	@Deprecated
	public final CellIndex portraitIntSize;
	/**
	 * Default 1; loadState clamps it to 0..20, and 0 means the view is returned without an
	 * InsetLayout around it.
	 */
	public int margin;
	public float minValue;
	public float maxValue;
	/**
	 * Read from "vs" in saves of format 0 or 1 and from "vsc" in later ones; saveState writes only
	 * "vsc".
	 */
	public int version;
	@Deprecated
	public int legacyVersion;
	protected String label;
	protected ViewSource widgetGroup;
	/** Place of the widget in the drawing order of its group. */
	public int order;
	/**
	 * Which orientation an old layout's widget belonged to before the two were kept apart: 1
	 * landscape only, 2 portrait only, 0 both.
	 */
	public int ownership;
	/** The portrait geometry under the names of the old layout files. */
	@Deprecated
	public final Coordinate savedPos, savedSize;
	/** The landscape geometry under the names of the old layout files. */
	@Deprecated
	public final Coordinate backupPos, backupSize;

	public abstract String getDisplayName();

	public abstract String getType();

	/** The group the widget is listed under among the widgets that can be added. */
	public String getCategory() {
		return "General";
	}

	/**
	 * WidgetContainer.addEntry refuses a widget once this many of its type would be present.
	 */
	public int getMaxItems() {
		return 10000;
	}

	public Coordinate getMaxSize() {
		return new Coordinate(2.0E4F, 2.0E4F);
	}

	/**
	 * Two layout units square, for example 80 by 80 when Dimens.unit is 40.
	 */
	public Coordinate getDefaultSize() {
		return new Coordinate(Dimens.unit * 2.0F, Dimens.unit * 2.0F);
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	/** The same as {@link #setLabel}; the label may hold placeholders such as "[label]". */
	public final void setLabelTemplate(String label) {
		setLabel(label);
	}

	public void attach(Context owner, ViewSource group) {
		this.owner = owner;
		this.widgetGroup = group;
	}

	public abstract Coordinate[] getPresetSizes();

	public BaseParam getFirstParam() {
		// The first item of the first action, or null when the widget has no actions.
		return this.actions.isEmpty() ? null : this.actions.get(0).items.first();
	}

	public void renewIds() {
		this.uuid = HexCodec.randomId();
		Iterator iterator = this.actions.iterator();

		while(iterator.hasNext()) {
			ActionRecord action = (ActionRecord)iterator.next();
			action.items.finishAll();
		}

	}

	/**
	 * The offset is added before scaling: pos.x 10 with x 5 and cxScale 2 becomes (10 + 5) * 2 =
	 * 30, while a width of 20 becomes 40.
	 */
	public final void transform(float x, float y, float cxScale, float cyScale) {
		this.pos.x = (this.pos.x + x) * cxScale;
		this.pos.y = (this.pos.y + y) * cyScale;
		this.size.x *= cxScale;
		this.size.y *= cyScale;
	}

	public Element createElement(ScreenManager screenManager, boolean isMixer, int index) {
		// The view is started before it is wrapped, so the element returned is either the started
		// view itself or an InsetLayout around it.
		ConditionalView<?> view = this.createView(screenManager, isMixer);
		view.start();
		return this.wrap(screenManager, view, this.margin);
	}

	public Element wrap(ScreenManager screenManager, ConditionalView<?> view, int margin) {
		if (margin == 0) {
			return view;
		}

		return new InsetLayout<>(screenManager, view, margin);
	}

	protected abstract ConditionalView<?> createView(ScreenManager screenManager, boolean isMixer);

	public abstract BaseSettings createSettings(ScreenManager screenManager);

	@Override
	public final ActionRecord getAction(String key) {
		Iterator iterator = this.actions.iterator();

		while(iterator.hasNext()) {
			ActionRecord action = (ActionRecord)iterator.next();
			if (action.key.equals(key)) {
				return action;
			}
		}

		return null;
	}

	/** The label as shown, the same as {@link #getLabelText()}. */
	@Override
	public String label() {
		return getLabelText();
	}

	/** The title of the widget's group of actions: its display name. */
	@Override
	public String getTitle() {
		return getDisplayName();
	}

	public final String getLabelText() {
		// Uses the label parameter of the first action that has one to expand the template. With
		// none, the raw template is returned, "[label]" unless set.
		Iterator iterator = this.actions.iterator();

		while(iterator.hasNext()) {
			ActionRecord action = (ActionRecord)iterator.next();
			BaseParam param = action.items.labelParam();
			if (param != null) {
				return param.expandTemplate(this.label);
			}
		}

		return this.label;
	}

	@Override
	public final String getId() {
		// Assigned on first request, so every widget has an id once asked for one.
		if (this.uuid == null) {
			this.uuid = HexCodec.randomId();
		}

		return this.uuid;
	}

	@Override
	public final Context getContext() {
		return this.owner;
	}

	public final void load(JsonObject data, ActionRegistry actionRegistry) {
		// Widget settings are read before the actions. Saves with an "actions" object go whole to
		// loadActions and are skipped when the widget has no actions. Otherwise each "actionSlots"
		// entry goes to the first action with the same key.
		this.readUi(data.getObject("ui"));
		JsonObject actionsData = data.getObject("actions");
		if (actionsData != null) {
			if (this.actions.isEmpty()) {
				return;
			}

			this.loadActions(actionsData, actionRegistry);
		} else {
			JsonObject[] slots;
			int count = (slots = data.getObjects("actionSlots")).length;

			// The do-while advances until an action's key matches; if the actions run out, the
			// slot is skipped and the next slot is tried. Slots without a key are skipped too.
			nextSlot:
			for(int i = 0; i < count; ++i) {
				JsonObject slot = slots[i];
				String key = slot.get("key", null);
				if (key != null) {
					Iterator iterator = this.actions.iterator();
					ActionRecord action;
					do {
						if (!iterator.hasNext()) {
							continue nextSlot;
						}

						action = (ActionRecord)iterator.next();
					} while(!action.key.equals(key));

					action.load(slot, actionRegistry);
				}
			}

		}
	}

	/**
	 * The base form hands the whole object to the first action's items, so it needs at least one
	 * action; load checks this before calling.
	 */
	protected void loadActions(JsonObject data, ActionRegistry actionRegistry) {
		this.actions.get(0).items.load(data, actionRegistry);
	}

	public void onUpdate() {
	}

	/** Reads the widget's own settings (the "ui" object of its saved form); the same as {@link #loadState}. */
	public void readUi(JsonObject data) {
		loadState(data);
	}

	/** Reads the widget's own settings; subclasses with settings of their own add theirs. */
	public void loadState(JsonObject data) {
		// A missing "v" counts as format 0. Formats 0 and 1 restore only the id, the label and the
		// version, leaving geometry and other fields as they are. Any other value reads every
		// field that saveState writes.
		int v = data.get("v", 0);
		this.uuid = data.get("uuid", null);
		if (this.uuid == null) {
			this.uuid = HexCodec.randomId();
		}

		this.label = data.get("label", this.label);
		if (v == 0) {
			this.version = data.get("vs", this.version);
		} else if (v == 1) {
			this.version = data.get("vs", this.version);
		} else {
			this.version = data.get("vsc", this.version);
			this.legacyVersion = data.get("vs", this.legacyVersion);
			this.size.x = data.get("width", this.size.x);
			this.size.y = data.get("height", this.size.y);
			this.pos.x = data.get("posX", this.pos.x);
			this.pos.y = data.get("posY", this.pos.y);
			this.portraitIntPos.x = data.get("px", this.portraitIntPos.x);
			this.portraitIntPos.y = data.get("py", this.portraitIntPos.y);
			this.portraitIntSize.x = data.get("pwidth", this.portraitIntSize.x);
			this.portraitIntSize.y = data.get("pheight", this.portraitIntSize.y);
			this.portraitPos.x = data.get("pxP", this.portraitPos.x);
			this.portraitPos.y = data.get("pyP", this.portraitPos.y);
			this.portraitSize.x = data.get("pwidthP", this.portraitSize.x);
			this.portraitSize.y = data.get("pheightP", this.portraitSize.y);
			this.landscapeIntPos.x = data.get("lx", this.landscapeIntPos.x);
			this.landscapeIntPos.y = data.get("ly", this.landscapeIntPos.y);
			this.landscapeIntSize.x = data.get("lwidth", this.landscapeIntSize.x);
			this.landscapeIntSize.y = data.get("lheight", this.landscapeIntSize.y);
			this.landscapePos.x = data.get("lxP", this.landscapePos.x);
			this.landscapePos.y = data.get("lyP", this.landscapePos.y);
			this.landscapeSize.x = data.get("lwidthP", this.landscapeSize.x);
			this.landscapeSize.y = data.get("lheightP", this.landscapeSize.y);
			// Out-of-range margins are clamped: 35 becomes 20 and -3 becomes 0.
			this.margin = Math.min(20, Math.max(0, data.get("margin", this.margin)));
			// Unlike the fields above, missing keys here reset to 0, 1 and false rather than
			// keeping the current values.
			this.minValue = Floats.sanitize(data.get("minValue", 0.0F));
			this.maxValue = Floats.sanitize(data.get("maxValue", 1.0F));
			this.locked = data.get("locked", false);
		}
	}

	public final JsonObject toJson() {
		// The saved form is {"ui": ..., "actionSlots": [...]}, with one bundle per action in list
		// order; load's slot branch matches them back by key.
		JsonObject ui = this.saveUi();
		JsonObject data = new JsonObject();
		data.put("ui", ui);
		ConfigArray actionSlots = new ConfigArray();
		Iterator iterator = this.actions.iterator();

		while(iterator.hasNext()) {
			ActionRecord action = (ActionRecord)iterator.next();
			actionSlots.add(action.toBundle());
		}

		data.put("actionSlots", actionSlots);
		return data;
	}

	/** Writes the widget's own settings (the "ui" object of its saved form); the same as {@link #saveState}. */
	public JsonObject saveUi() {
		return saveState();
	}

	/** Writes the widget's own settings; subclasses with settings of their own add theirs. */
	public JsonObject saveState() {
		JsonObject data = new JsonObject();
		// Always writes format 2, so load takes the branch that reads every field. "vs" is not
		// written, so legacyVersion is not kept.
		data.put("v", 2);
		data.put("uuid", this.uuid);
		data.put("type", this.getType());
		data.put("label", this.label);
		data.put("vsc", this.version);
		data.put("width", this.size.x);
		data.put("height", this.size.y);
		data.put("posX", this.pos.x);
		data.put("posY", this.pos.y);
		data.put("pxP", this.portraitPos.x);
		data.put("pyP", this.portraitPos.y);
		data.put("pwidthP", this.portraitSize.x);
		data.put("pheightP", this.portraitSize.y);
		data.put("lxP", this.landscapePos.x);
		data.put("lyP", this.landscapePos.y);
		data.put("lwidthP", this.landscapeSize.x);
		data.put("lheightP", this.landscapeSize.y);
		data.put("px", this.portraitIntPos.x);
		data.put("py", this.portraitIntPos.y);
		data.put("pwidth", this.portraitIntSize.x);
		data.put("pheight", this.portraitIntSize.y);
		data.put("lx", this.landscapeIntPos.x);
		data.put("ly", this.landscapeIntPos.y);
		data.put("lwidth", this.landscapeIntSize.x);
		data.put("lheight", this.landscapeIntSize.y);
		data.put("margin", this.margin);
		data.put("minValue", this.minValue);
		data.put("maxValue", this.maxValue);
		data.put("locked", this.locked);
		return data;
	}

	@Override
	public List<ActionRecord> getActions() {
		return this.actions;
	}

	public Widget() {
		this.actions = new ArrayList<>();
		this.pos = new Coordinate(0.0F, 0.0F);
		this.size = new Coordinate(0.0F, 0.0F);
		this.portraitPos = new Coordinate(0.0F, 0.0F);
		this.landscapePos = new Coordinate(0.0F, 0.0F);
		this.portraitSize = new Coordinate(0.0F, 0.0F);
		this.landscapeSize = new Coordinate(0.0F, 0.0F);
		this.landscapeIntPos = new CellIndex(0, 0);
		this.portraitIntPos = new CellIndex(0, 0);
		this.landscapeIntSize = new CellIndex(0, 0);
		this.portraitIntSize = new CellIndex(0, 0);
		// These names point at the same objects as the portrait and landscape fields, so a write
		// through either name changes both.
		this.savedPos = this.portraitPos;
		this.savedSize = this.portraitSize;
		this.backupPos = this.landscapePos;
		this.backupSize = this.landscapeSize;
		this.margin = 1;
		this.minValue = 0.0F;
		this.maxValue = 1.0F;
		this.version = 0;
		this.legacyVersion = 0;
		this.locked = false;
		this.label = "[label]";
	}
}
