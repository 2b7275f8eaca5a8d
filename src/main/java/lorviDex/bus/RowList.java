/*
 * Builds a scrolling list of check rows grouped under one section header per channel type.
 * buildRows sorts the given strips into buckets by type. For each type that has strips it makes a
 * RowGroup, numbering rows with one running index across all groups. That index links each row to
 * an entry of the selection or check parameters bound later. Clicking a checked row restyles its
 * group and turns on editing mode in the list. layoutRows sets every row back to the normal style
 * and turns editing off.
 */
package lorviDex.bus;

import lorviDex.values.SelectorFlag;
import lorviDex.ui.Dimens;
import lorviDex.ui.LongClickListener;
import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.checkable.CheckWidget;
import lorviDex.checkable.RowWidget;
import lorviDex.controls.SectionWidget;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.scroll.Panel;
import lorviDex.scroll.ScrollList;
import lorviDex.scroll.ScrollListener;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class RowList extends BaseWidget implements LongClickListener,
		LabelProvider, ScrollListener {
	/**
	 * Supplies each row's label parameter. It falls back to this list, which labels a row with its
	 * strip's configured name.
	 */
	private final LabelProvider owner;
	private final ScrollList listView = new Panel(screen);
	private final List<RowList.RowGroup> rows = new ArrayList();
	
	/**
	 * Lists every strip of the source. Types without a fixed position that are not already listed
	 * go in front of the listed types.
	 */
	public RowList(final ScreenManager screens, final DataSource<?> source) {
		super(screens);
		this.listView.listener = this;
		this.owner = this;
		this.addChild(this.listView);
		this.buildRows(source, Arrays.asList(source.strips), false);
	}

	public RowList(final ScreenManager screens, final DataSource<?> source, final List<ChannelStrip> inputs, boolean sortByFirst) {
		this(screens, source, inputs, null, sortByFirst);
	}
	
	public RowList(final ScreenManager screens, final DataSource<?> source, final List<ChannelStrip> inputs, LabelProvider owner, boolean sortByPriority) {
		super(screens);
		this.listView.listener = this;
		if (owner == null) owner = this;
		this.owner = owner;
		this.addChild(this.listView);
		this.buildRows(source, inputs, sortByPriority);
	}
	
	/**
	 * Group rows get indices that continue across groups. For example, a first type with 3 strips
	 * takes indices 0–2, and a next type with 2 strips takes 3–4. A type whose bucket is empty
	 * gets no header and uses no indices.
	 */
	private void buildRows(final DataSource<?> source, final List<ChannelStrip> inputs, boolean sortByFirst) {
		final List<Channel> channels = source.mixer.getChannelTypes();
		int offset = 0;
		
		final Map<Channel, List<ChannelStrip>> buckets = source.mixer.groupByType(inputs);
		// channels without a fixed position that are not listed yet get added
		for (final Channel bus : buckets.keySet()) {
			// A non-negative start means the type already has a fixed place, so it is never moved.
			if (bus.start >= 0 || channels.contains(bus)) {
				continue;
			}
			
			if (sortByFirst) {
				channels.add(bus);
			} else {
				channels.add(0, bus);
			}
		}

		for (final Channel bus : channels) {
			final List<ChannelStrip> busInputs = buckets.get(bus);
			if (busInputs.isEmpty()) {
				continue;
			}

			final RowList.RowGroup group = new RowList.RowGroup(screen, busInputs, bus, this.owner, offset, this);
			// The header goes into the scroll list just before its rows, so headers and rows
			// scroll as one flat sequence.
			this.listView.addItem(group.header);
			for (final CheckWidget item : group.items) {
				this.listView.addItem(item);
			}
			offset += group.items.length;
			this.rows.add(group);
		}
	}

	/**
	 * Every row shares the same integer parameter and is tied to it through its global index.
	 */
	public final void bindSelection(final Parameter<Integer> parameter) {
		for (final RowGroup group : this.rows) {
			for (int i = 0; i < group.items.length; i++) {
				final CheckWidget row = group.items[i];
				row.bindValue(new SelectorFlag(parameter, row.index));
			}
		}
	}

	/**
	 * Looked up by global row index. The array must be at least as long as the total number of
	 * rows.
	 */
	public final void bindChecks(final Parameter<Boolean>[] checks) {
		for (final RowList.RowGroup group : this.rows) {
			group.bindRowChecks(checks);
		}
	}

	/**
	 * Sets each bound row's check to false. Rows with no parameter are skipped.
	 */
	public final void refreshRows() {
		for (final RowList.RowGroup list : this.rows) {
			list.deselectAll();
		}
	}

	/**
	 * Each group is stacked under the previous one with a gap between them. The huge height lets a
	 * group measure its full content. The scroll list itself fills the whole widget.
	 */
	@Override public final void layoutChildren() {
		float top = this.y;
		for (final RowList.RowGroup group : this.rows) {
			final RowList.RowGroup r;
			(r = group).setBounds(
					x,
					top,
					width, 2.1474836E9f);
			top += group.getSize().height
					+ Dimens.gap;
		}
		this.listView.setBounds(x, this.y, width, height);
	}

	/**
	 * Returning false leaves touches to the child scroll list.
	 */
	@Override public final boolean touchDown(final float x, final float y,
			final int pointer) {
		return false;
	}

	@Override public final void touchDragged(final float x, final float y) {
	}

	@Override public final void touchUp(final float x, final float y,
			final int pointer) {
	}

	@Override public final Parameter<String> labelFor(final ChannelStrip data,
			final int index) {
		return data.config.name;
	}

	@Override public final void setMargins(final int top,
			final int bottom, final int left, final int right) {
		this.listView.setMargins(top, bottom, left, right);
	}

	@Override public final void scrollTo(final int index, final int offset,
			final int padding) {
		this.listView.scrollTo(index, offset, padding);
	}

	/**
	 * Passes the padding on to the scroll list. Then it puts every row back to the normal style 5
	 * and leaves editing mode, undoing the click restyling.
	 */
	@Override public final void layoutRows(final int topPad,
			final int horizontalPad, final int footerPad,
			final int rightPad) {
		this.listView.layoutRows(topPad, horizontalPad, footerPad, rightPad);
		for (final RowList.RowGroup group : this.rows) {
			for (final CheckWidget item : group.items) {
				item.setStyle(5);
			}
		}
		this.listView.setEditing(false);
	}

	/**
	 * Called by a row's click handler, and enters editing mode in the scroll list.
	 */
	@Override public final void onLongClick(final int value) {
		this.listView.setEditing(true);
	}

	/**
	 * One section per channel type: a header titled with the type name and one row per strip.
	 * owner is the enclosing list, used for the editing callback, while the label provider passed
	 * in is only used while building the rows.
	 */
	static final class RowGroup extends SectionWidget {
		final CheckWidget[] items;
		final LongClickListener owner;

		RowGroup(final ScreenManager parent, final List<ChannelStrip> group,
				final Channel bus, final LabelProvider owner, final int startIndex,
				final RowList rowOwner) {
			super(parent, bus.name);
			this.items = new CheckWidget[group.size()];
			this.owner = rowOwner;
			for (int i = 0; i < group.size(); i++) {
				final ChannelStrip input = group.get(i);
				final RowWidget item = new RowWidget(parent, "");
				// Inactive strips still get a row, but it is disabled.
				if (!input.isActive()) {
					item.disable();
				}
				item.setStyle(5);
				item.setAccent(input.config.colorItem);
				item.bindLabel(owner.labelFor(input, startIndex + i));
				item.index = startIndex + i;
				addChild(item);
				this.items[i] = item;
			}
		}

		public final void deselectAll() {
			for (final CheckWidget item : this.items) {
				if (item.parameter != null) {
					item.parameter.setValue(Boolean.FALSE, this);
				}
			}
		}

		final void bindRowChecks(final Parameter<Boolean>[] checks) {
			for (final CheckWidget item : this.items) {
				item.bindValue(checks[item.index]);
				// a click restyles the whole group by the clicked row's state
				item.setClickListener(ignored -> {
					// A checked row gives style 7 to all rows in the group, an unchecked one style
					// 6.
					final boolean selected = item.parameter
							.getValue();
					final int mode = selected ? 7 : 6;
					for (final CheckWidget inner : this.items) {
						inner.setStyle(mode);
					}
					this.owner.onLongClick(0);
				});
			}
		}
	}
}
