/*
 * Keeps the ordered widgets of one layout and serves them as a ViewSource. addEntry enforces each
 * widget's per-type limit before appending, and findWidget and findParam search the list linearly,
 * returning the first match. toJson saves the widgets in list order. intersects passes the
 * elements and a rectangle to a waiting layoutHost, which is dropped after that one use unless
 * keepHost is set.
 */
package lorviDex.binding5;

import lorviDex.action.ActionRecord;
import lorviDex.context.Context;
import lorviDex.control2.MixerSection;
import lorviDex.config.ConfigArray;
import lorviDex.config.ConfigException;
import lorviDex.layout5.Layout;
import lorviDex.layout5.LayoutHost;
import lorviDex.param.BaseParam;
import lorviDex.presets2.ElementFactory;
import lorviDex.element.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WidgetContainer implements ViewSource
{
	/**
	 * When false, intersects clears layoutHost after using it once.
	 */
	public boolean keepHost;
	/**
	 * Returned directly by getEntries and getWidgets, so a caller's changes to that list change
	 * the container.
	 */
	protected final List<Widget> widgets;
	private final Layout layout;
	public LayoutHost layoutHost;

	public WidgetContainer(Layout layout) {
		this.widgets = new ArrayList<>();
		this.layout = layout;
	}

	@Override
	public final ElementFactory createPanel(Context context) {
		return new ElementFactory(context, this);
	}

	@Override
	public final Layout getLayout() {
		return this.layout;
	}

	@Override
	public final void addEntry(Widget item) throws ConfigException {
		// Counts the widgets already present with the same type, leaving out those of type
		// "group". With a limit of 2 and two present, 2 + 1 > 2 throws and the list is unchanged.
		String type = item.getType();
		int count = 0;
		Iterator iterator = this.widgets.iterator();

		while(iterator.hasNext()) {
			Widget widget = (Widget)iterator.next();
			String wtype = widget.getType();
			if (!"group".equals(wtype) && type.equals(wtype)) {
				++count;
			}
		}

		if (count + 1 > item.getMaxItems()) {
			throw new ConfigException("Max items of this type reached");
		} else {
			this.widgets.add(item);
		}
	}

	public final void addAll(WidgetContainer src) {
		// Appends the same widget objects without any limit check, so they then belong to both
		// containers.
		this.widgets.addAll(src.widgets);
	}

	@Override
	public final void removeEntry(Widget item) {
		this.widgets.remove(item);
	}

	@Override
	public final List<Widget> getEntries() {
		return this.widgets;
	}

	@Override
	public final void reset() {
		this.widgets.clear();
	}

	/** The same as {@link #createPanel}. */
	public final ElementFactory getFactory(Context context) {
		return createPanel(context);
	}

	/** The same as {@link #addEntry}. */
	public final void addWidget(Widget item) throws ConfigException {
		addEntry(item);
	}

	/** The same as {@link #getEntries}. */
	public final List<Widget> getWidgets() {
		return getEntries();
	}

	public final Widget findWidget(String id) {
		// getId assigns missing ids as it goes, so every widget searched ends up with one.
		Iterator iterator = this.widgets.iterator();

		while(iterator.hasNext()) {
			Widget widget = (Widget)iterator.next();
			if (widget.getId().equals(id)) {
				return widget;
			}
		}

		return null;
	}

	public final MixerSection findParam(String id) {
		// Searches widgets, then their actions, then each action's parameters, and returns the
		// first parameter whose id matches.
		Iterator widgetIterator = this.widgets.iterator();

		while(widgetIterator.hasNext()) {
			List<ActionRecord> actions = ((Widget)widgetIterator.next()).getActions();
			Iterator actionIterator = actions.iterator();

			while(actionIterator.hasNext()) {
				ActionRecord action = (ActionRecord)actionIterator.next();
				Iterator paramIterator = action.items.iterator();

				while(paramIterator.hasNext()) {
					BaseParam param = (BaseParam)paramIterator.next();
					if (param.getId().equals(id)) {
						return param;
					}
				}
			}
		}

		return null;
	}

	public final ConfigArray toJson() {
		ConfigArray arr = new ConfigArray();
		Iterator iterator = this.widgets.iterator();

		while(iterator.hasNext()) {
			Widget widget = (Widget)iterator.next();
			arr.add(widget.toJson());
		}

		return arr;
	}

	@Override
	public final boolean intersects(List<Element> elements, float x, float y, float cx, float cy) {
		// Returns true only when a host was waiting; the elements and bounds are given to it
		// whether or not it is kept afterwards.
		if (this.layoutHost != null) {
			this.layoutHost.setItems(elements);
			this.layoutHost.setBounds(x, y, cx, cy);
			if (this.keepHost) {
				return true;
			} else {
				this.layoutHost = null;
				return true;
			}
		} else {
			return false;
		}
	}
}
