/*
 * A parameterized panel for a strip's "peq" band. It adds a source view, a row of buttons for the
 * strip's preamp dynamics stages and a channel model around the selector. bind calls prepare,
 * which feeds those extras from the strip and the source, and then calls loadSource with the
 * strip's peq reference. While loading, the extras are hidden. saveDraft saves the Saveable inside
 * the current panel, if there is one.
 */
package lorviDex.expression;

import lorviDex.control.BandShape;
import lorviDex.button.LabelButton;
import lorviDex.strips.ChannelStrip;
import lorviDex.choice.ChoiceOption;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Frame;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.band.Bone;
import lorviDex.node.NodeFactory;
import lorviDex.layout.LayoutNode;
import lorviDex.model.ChannelModel;
import lorviDex.panel.BasePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.switching.ItemSelector;
import lorviDex.switching.NamedItem;
import lorviDex.switching.ParameterizedPanel;
import lorviDex.sources.SourceView;
import lorviDex.storage.Saveable;
import lorviDex.task.BackgroundTask;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.util.Arrays;

public class ExpressionEditor extends ParameterizedPanel<BandShape, BasePanel<BandShape>> implements lorviDex.band.BandHandler {

	protected final ChannelModel model;
	private final SourceView listView;
	private final ItemList actionList;

	public ExpressionEditor(ScreenManager screenManager) {
		super(screenManager);
		listView = new SourceView(screenManager);
		actionList = new ItemList(screenManager);
		addChild(listView);
		addChild(actionList);
		model = new ChannelModel(screenManager);
		addChild(model);
	}

	@Override
	public void setLoading(boolean collapsed) {
		super.setLoading(collapsed);
		// The extras are hidden while loading. Afterwards the ItemList can still stay hidden,
		// because its setVisible ignores true while it has no stages.
		boolean flag = !collapsed;
		listView.setVisible(flag);
		actionList.setVisible(flag);
	}

	@Override
	public final ItemSelector<BasePanel<BandShape>> createSelector() {
		return new ItemSelector.ValueSelector(screenManager, this, 0, this);
	}

	@Override
	public void bind(ChannelStrip strip, DataSource<?> source) {
		prepare(strip, source);
		loadSource("peq", strip.peqRef, strip, source);
	}

	/**
	 * Subclasses call this before loadSource with their own key, so the extras are filled the same
	 * way.
	 */
	protected final void prepare(ChannelStrip strip, DataSource<?> source) {
		actionList.setItems(strip.preamp);
		source.frame.bandParam.fireChanged(this);
		model.setChannel(strip.target.id);
		listView.setSource(source);
	}

	@Override
	public void applyValue(BandShape value) {
		headerLabel.setText(value.getDisplayText());
	}

	public final void saveDraft() {
		Saveable saveable;
		// Does nothing when the current panel holds no Saveable.
		if ((saveable = ((BasePanel<?>) selector.getCurrent()).find(Saveable.class)) == null) {
			return;
		}
		saveable.save();
	}

	public BandShape resolveOperand(ChannelStrip strip) {
		return strip.eq1;
	}

	@Override
	public NamedItem<BasePanel<BandShape>> lookup(NodeFactory factory, ChoiceOption<String> selection, int targetId) {
		return factory.createFilterProcessor(selection, targetId);
	}

	@Override
	public Object getValue(ChannelStrip strip) {
		return resolveOperand(strip);
	}

	@Override
	public void layoutExtra(Frame layout, Container container) {
		container.add(actionList);
		layout.add(listView);
	}

	/**
	 * A row of buttons, one for each stage of a DynamicsDevice.
	 */
	static final class ItemList extends BaseWidget {

		private LabelButton[] items;
		private boolean populated;

		public ItemList(ScreenManager screenManager) {
			super(screenManager);
			items = new LabelButton[0];
		}

		// Stays hidden until there is something to show.
		@Override
		public final void setVisible(boolean visible) {
			// A request to show is dropped until setItems has found stages; a request to hide
			// always goes through.
			if (!populated && visible) {
				return;
			}
			super.setVisible(visible);
		}

		public final void setItems(DynamicsDevice dynamics) {
			// A null device or zero stages clear populated and hide the row.
			if (dynamics == null) {
				populated = false;
				setVisible(false);
				return;
			}
			Bone[] oldItems;
			if ((oldItems = dynamics.stages).length == 0) {
				populated = false;
				setVisible(false);
				return;
			}
			populated = true;
			// flag is taken before items is replaced, so it records whether the stage count
			// differs from the button count.
			boolean flag = oldItems.length != items.length;
			// Buttons are added when the stage count grows. With fewer stages the array is cut to
			// the stage count, and its entries are relabelled.
			if (oldItems.length > items.length) {
				// Example: with 2 buttons and 4 stages, four new buttons are built from getName
				// and replace all the old ones. With 4 buttons and 1 stage, only the first button
				// is kept. In both cases every button is then relabelled with getLabel.
				LabelButton[] spawned = new LabelButton[oldItems.length];
				for (int i = 0; i < spawned.length; i++) {
					spawned[i] = new LabelButton(screenManager, oldItems[i].getName());
				}
				items = spawned;
			} else if (oldItems.length < items.length) {
				items = Arrays.copyOf(items, oldItems.length);
			}
			for (int i = 0; i < oldItems.length; i++) {
				items[i].setText(oldItems[i].getLabel());
			}
			// The children are swapped in a posted task. A relayout is requested only when the
			// count changed and the widget already has a width.
			new BackgroundTask(() -> {
				children.clear();
				children.addAll(Arrays.asList(items));
				if (flag && width > 0.0f) {
					requestLayout();
				}
			}).post();
			// populated was set true above, so the override lets this call through.
			setVisible(true);
		}

		@Override
		public final LayoutNode buildLayout() {
			Container builder = new LinearContainer(Container.START, Dimens.gap);
			for (LabelButton item : items) {
				builder.add(item);
			}
			return builder.build();
		}
	}
}
