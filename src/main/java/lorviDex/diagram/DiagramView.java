/*
 * Shows one effect slot of a data source, either as a diagram image or, when there is no image, as
 * its title over a grid background. Clicking it opens the mixer screen on this view's index.
 * selectTool maps a tool index through layout to a slot and binds a ParameterBinding to that
 * slot's parameters, with this view as the listener. Parameter changes then arrive at onChange,
 * which redraws the remembered slot. dataChanged feeds selectTool, and dispose detaches from
 * layout's source and closes the binding.
 */
package lorviDex.diagram;

import lorviDex.activity.Activity;
import lorviDex.binding.ParameterBinding;
import lorviDex.strips.ChannelStrip;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.drag.DragHandler;
import lorviDex.effects.EffectRack;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.image.DiagramImage;
import lorviDex.xx.LabelWidget;
import lorviDex.param.ParameterListener;
import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.mixer.MixerScreen;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;
import lorviDex.widget.BaseWidget;

public final class DiagramView extends BaseWidget implements ParameterListener, Listener, ClickListener {

	private final PopupWidget gridBackground;
	private final DiagramImage clickTool;
	private final LabelWidget labelView;
	private final DragHandler dragHandler;
	/**
	 * Binding for the current slot; it is closed and replaced on each successful selection, and
	 * closed on dispose.
	 */
	private ParameterBinding activeTool;
	public InsertEffect layout;
	public EffectBank<? extends EffectRack> dataSource;
	public final int index;
	public ChannelStrip diagram;
	/**
	 * Starts at 0, so an onChange before any selectTool redraws slot 0 if that slot exists.
	 */
	private int selectedIndex;

	public DiagramView(ScreenManager screenManager, int id) {
		super(screenManager);
		clickTool = new DiagramImage(screenManager, -1);
		labelView = new LabelWidget(screenManager, "");
		dragHandler = new DragHandler(this, this, null);
		index = id;
		gridBackground = new PopupWidget(screenManager, "diagram-grid");
		gridBackground.setVisible(false);
		addChild(gridBackground);
		addChild(clickTool);
		addChild(labelView);
	}

	@Override
	public final void dispose() {
		super.dispose();
		if (this.layout != null) {
			this.layout.source.removeListener(this);
		}
		if (activeTool != null) {
			activeTool.close();
			activeTool = null;
		}
	}

	@Override
	public final void layoutChildren() {
		gridBackground.setBounds(x, y, width, height);
		clickTool.setBounds(x, y, width, height);
		labelView.setBounds(x, y, width, height);
	}

	// Shows the diagram when there is one, otherwise the title over the grid.
	private void applyTool(EffectNode data) {
		clickTool.setDiagram(data.getDetail());
		// The label shows only if clickTool is hidden after setDiagram, and the grid's visibility
		// follows the label's.
		labelView.setVisible(!clickTool.isVisible());
		gridBackground.setVisible(labelView.isVisible());
		if (!clickTool.isVisible()) {
			labelView.setText(data.getTitle());
		}
	}

	@Override
	public final boolean touchDown(int x, int y, int amount, int button) {
		if (!enabled) {
			return false;
		}
		return dispatchTouchDown(x, y, amount, button);
	}

	@Override
	public final boolean touchUp(int amount, int x, int y, int button) {
		// Release and drag are dispatched whether or not the view is enabled; only touchDown
		// checks it.
		return dispatchTouchUp(amount, x, y, button);
	}

	@Override
	public final boolean touchDragged(int x, int y, int amount) {
		return dispatchTouchDragged(x, y, amount);
	}

	@Override
	public final boolean touchDown(float x, float y, int button) {
		// The float-coordinate events drive the drag handler, and a press always reports the touch
		// as handled.
		dragHandler.press(button);
		return true;
	}

	@Override
	public final void touchDragged(float x, float y) {
		dragHandler.drag(x, y);
	}

	@Override
	public final void touchUp(float x, float y, int button) {
		dragHandler.release();
	}

	public final void selectTool(Integer toolIndex) {
		EffectNode[] slots = dataSource.slots;
		int slot;
		// The slot must lie within 0 to slots.length - 1. If toSlotIndex returns -1, or a value at
		// or above slots.length, the view is hidden and the previous binding and selectedIndex
		// stay as they were.
		if ((slot = layout.toSlotIndex(toolIndex.intValue())) >= 0 && slot < slots.length) {
			this.selectedIndex = slot;
			EffectNode data = slots[slot];
			if (activeTool != null) {
				activeTool.close();
			}
			activeTool = new ParameterBinding(data.getParameters(), this);
			activeTool.bind(dataSource);
			applyTool(data);
			setVisible(true);
			return;
		}
		setVisible(false);
	}

	@Override
	public final void onChange(Menu item, String id, Object value) {
		EffectNode[] slots = dataSource.slots;
		if (selectedIndex >= 0 && selectedIndex < slots.length) {
			applyTool(slots[selectedIndex]);
			return;
		}
		// When the remembered slot is out of range, only the diagram is cleared; the label and the
		// grid keep their state.
		clickTool.setDiagram((String) null);
	}

	@Override
	public final void onClick(int x) {
		// The cast expects activity 68 to be a MixerScreen. The channel and the selected index are
		// set on it before switching to it.
		MixerScreen mixingScreen = (MixerScreen) this.screenManager.getActivity(68);
		Activity activity = mixingScreen;
		mixingScreen.channelId = diagram.target.id;
		activity.setSelectedIds(new int[] { this.index });
		this.screenManager.setActivity(activity);
	}

	@Override
	public final void dataChanged(Object source, Object newData) {
		// The source argument is taken as the tool index, and newData is not read.
		selectTool((Integer) source);
	}
}
