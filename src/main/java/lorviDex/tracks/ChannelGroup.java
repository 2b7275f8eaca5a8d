/*
 * Widget that groups other widgets and acts as their ViewSource. It stores the members in
 * children, and its ID renewal, action list and default size are computed from them. Members are
 * saved and loaded as a "members" array. Panel-factory and layout requests go to the parent
 * recorded in attach, so attach must run before loadState, createPanel or getLayout. Its view is a
 * GraphLayoutBase on a SnapGrid from createElement, while createView returns null.
 */
package lorviDex.tracks;

import lorviDex.action.ActionRecord;
import lorviDex.screen.ScreenManager;
import lorviDex.geometry.Coordinate;
import lorviDex.element.Element;
import lorviDex.config.ConfigArray;
import lorviDex.config.JsonObject;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.ViewSource;
import lorviDex.binding5.Widget;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.EmptySettings;
import lorviDex.layout5.GraphLayoutBase;
import lorviDex.layout5.Layout;
import lorviDex.layout5.SnapGrid;
import lorviDex.presets2.ElementFactory;
import lorviDex.registry.ActionRegistry;
import lorviDex.context.Context;
import java.util.ArrayList;
import java.util.List;

public final class ChannelGroup extends Widget implements ViewSource {
	/**
	 * This field is set only by attach and stays null until then.
	 */
	private ViewSource parent;
	public  List<Widget> children = new ArrayList<>();

	public final void renewIds() {
		super.renewIds();

		for(Widget child : children)
			child.renewIds();
	}

	public final List<ActionRecord> getActions() {
		// Builds a new list on each call from the members' actions alone, so the group's own
		// action list is not included.
		List<ActionRecord> actions = new ArrayList<>();
		for(Widget w : children)
			actions.addAll(w.getActions());

		return actions;
	}

	public final Coordinate[] getPresetSizes() {
		return new Coordinate[] { new Coordinate(10, 10) };
	}
	
	public final String getType() { return "group"; }

	public final String getCategory() { return null; }

	public final BaseSettings createSettings(ScreenManager screen) {
		return new EmptySettings(screen);
	}

	public final void attach(Context context, ViewSource parent) {
		super.attach(context, parent);

		this.parent = parent;
	}

	public final Coordinate getDefaultSize() {
		// The result is the component-wise maximum over the superclass default and every member's
		// default, e.g. sizes (4,2) and (3,5) give (4,5).
		Coordinate c = super.getDefaultSize();

		for(Widget child : children) {
			Coordinate childSize = child.getDefaultSize();
			c.x = Math.max(childSize.x, c.x);
			c.y = Math.max(childSize.y, c.y);
		}
		
		return c;
	}

	public final void loadState(JsonObject cfg) {
		// Members are cleared first, so loading the same config twice does not duplicate them.
		reset();

		super.loadState(cfg);

		JsonObject[] arr = cfg.getObjects("members");
		Context context = owner;
		ActionRegistry registry = context.getRegistry();
		// The factory comes from the parent, so this throws NullPointerException if attach has not
		// run.
		ElementFactory fac = parent.createPanel(owner);
		for(JsonObject jo : arr) {
			// Members are rebuilt in saved order, with the context's registry passed to the
			// factory.
			Widget w = fac.createFromConfig(jo, registry);
			children.add(w);
		}
	}

	public final JsonObject saveState() {
		JsonObject jo = super.saveState();

		ConfigArray arr = new ConfigArray();
		for(Widget child : children)
			arr.add(child.toJson());

		jo.put("members", arr);

		return jo;
	}

	public final ConditionalView<?> createView(ScreenManager screen, boolean ce) {
		return null;
	}

	public final Element createElement(ScreenManager screen, boolean host, int coverAxes) {
		GraphLayoutBase layout = new GraphLayoutBase(screen, new SnapGrid());
		layout.loadModel(this, coverAxes);

		return layout;
	}

	public final String getDisplayName() { return "Group"; }

	public final ElementFactory createPanel(Context context) {
		return parent.createPanel(context);
	}

	public final Layout getLayout() {
		return parent.getLayout();
	}

	public final List<Widget> getEntries() {
		return children;
	}

	public final void removeEntry(Widget item) {
		children.remove(item);
	}

	public final void reset() {
		children.clear();
	}

	public final void addEntry(Widget w) {
		children.add(w);
	}

	/**
	 * Returns false for every list and rectangle.
	 */
	public final boolean intersects(List<Element> list, float x, float y, float width, float height) { return false; }
}
