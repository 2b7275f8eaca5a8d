/*
 * A hidden menu node, keyed by its index, that shows the level, on and pan of one Signal. The data
 * source looks that Signal up for a strip and an index. The constructor declares the three leaves.
 * refresh finds the signal and rebinds them. attach subscribes to the signal and to its level
 * parameter's boolean. detach drops both subscriptions.
 */
package lorviDex.send2;

import lorviDex.dynamics2.ParamIds;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.RefCountedMenu;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.send2.Signal;
import lorviDex.signal.SignalListener;
import lorviDex.channel6.DataSource;

public final class BandLevelView extends RefCountedMenu implements ParameterListener, SignalListener {
	private final ChannelStrip owner;
	private final int index;
	private final DataSource<?> context;
	private Signal meter;
	private Parameter<Boolean> source;

	public BandLevelView(ChannelStrip owner, int index, DataSource<?> context) {
		this.owner = owner;
		this.context = context;
		MenuItem item = asItem();
		// The key is the index as text; for example, -2 becomes "-2".
		item.key = String.valueOf(index);
		item.setHidden();
		this.index = index;

		MenuItem levelParent = asItem();
		MenuItem levelLeaf = new MenuItem();
		levelLeaf.key = "level";
		// setExpanded returns the item, so the result is reassigned before the category is set.
		levelLeaf = levelLeaf.setExpanded();
		levelLeaf.category = 8;
		levelParent.addChild(levelLeaf);

		MenuItem onParent = asItem();
		MenuItem onLeaf = new MenuItem();
		onLeaf.key = ParamIds.strip.on;
		onLeaf = onLeaf.setExpanded();
		onLeaf.category = 11;
		onParent.addChild(onLeaf);

		MenuItem panParent = asItem();
		MenuItem panLeaf = new MenuItem();
		panLeaf.key = ParamIds.strip.pan;
		panLeaf = panLeaf.setExpanded();
		panLeaf.category = 12;
		panParent.addChild(panLeaf);
	}

	@Override
	public final void refresh() {
		// meter must be looked up here before childList dereferences it.
		meter = context.findSignal(owner, index);
		childList();
	}

	@Override
	public final void attach() {
		if (meter == null) children();
		meter.addListener(this);
		// The source null check keeps the parameter listener from being added twice; detach resets
		// source, so a later attach subscribes again.
		if (source == null && meter.levelParam != null) {
			Parameter<Boolean> valueParam = meter.levelParam.getParameter();
			if (valueParam != null) {
				(source = valueParam).addListener(this);
			}
		}
	}

	@Override
	public final void detach() {
		// Each field is cleared after unsubscribing, so calling detach twice does nothing more.
		if (meter != null) {
			meter.removeListener(this);
			meter = null;
		}
		if (source != null) {
			source.removeListener(this);
			source = null;
		}
	}

	@Override
	public final void onUpdate(Signal data) {
		childList();
		propagateSelf();
	}

	private void childList() {
		children.clear();
		bind("level", meter.getLevel());
		setNamed(ParamIds.strip.on, meter.on);
		setNamed(ParamIds.strip.pan, meter.pan);
	}

	/**
	 * The listener is removed from the old signal before refresh replaces meter, then added to the
	 * new one, so no stale signal keeps notifying this view.
	 */
	@Override
	public final void dataChanged(Object orig, Object value) {
		Boolean enabled = (Boolean) orig;
		if (meter != null) meter.removeListener(this);
		refresh();
		meter.addListener(this);
		propagateSelf();
	}
}
