/*
 * Shows one Track in a single editing panel: value and range labels, a two-thumb range slider,
 * five mode buttons, a curve popup, in and out point panels, a time slider, a point list and a
 * channel editor. bindData decides which of these children are visible from what the track
 * supplies. layout then builds a frame tree from only the visible ones, so it reflects the last
 * bind. The view is also the point list's listener and row factory. Selection indices go back to
 * the track, and each row is a PointItemView titled by the track's title parameter.
 */
package lorviDex.envelope;

import lorviDex.channel.ChannelEditor;
import lorviDex.data.DataList;
import lorviDex.format.DataAdapter;
import lorviDex.format.FormattedText;
import lorviDex.format.ParameterText;
import lorviDex.help.HelpInfo;
import lorviDex.items.ItemView;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Container;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.Frame;
import lorviDex.layout.Padding;
import lorviDex.layout.StackLayout;
import lorviDex.lists.DataSlider;
import lorviDex.lists.ItemFactory;
import lorviDex.lists.ListWidget;
import lorviDex.markers.PointItemView;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.points.PointPanel;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.channel6.DataSource;
import lorviDex.track.Marker;
import lorviDex.track.Track;
import lorviDex.ui.Dimens;
import lorviDex.ui.Observer;
import lorviDex.widget.AppAccess;
import lorviDex.widget.BaseWidget;

public final class EnvelopeView extends BaseWidget implements Observer<Object>, ItemFactory {

	/**
	 * Holds "current / max" text; bindData hides it, together with timeLabel, unless the track has
	 * both an end value and a range maximum.
	 */
	private final LabelWidget valueLabel = new LabelWidget(context, "", 1, 1);
	private final LabelWidget timeLabel = new LabelWidget(context, "Time:", 1, 1);

	private final LabelWidget rangeLabel = new LabelWidget(context, "", 2, 1);
	private final RangeSlider rangeSlider = new RangeSlider(context);

	private final PopupWidget curveView = new PopupWidget(context);

	/**
	 * Each mode button hides itself when bindData gives it a null source; layout lays them out in
	 * the order B, A, C, D, E.
	 */
	private final ModeButton buttonA = new ModeButton(context);
	private final ModeButton buttonB = new ModeButton(context);
	private final ModeButton buttonC = new ModeButton(context);
	private final ModeButton buttonD = new ModeButton(context);
	private final ModeButton buttonE = new ModeButton(context);

	private final DataSlider timeSlider = new DataSlider(context);

	private final PopupWidget inCurve = new PopupWidget(context);
	private final PopupWidget outCurve = new PopupWidget(context);

	/**
	 * inPanel shows track points 0 and 1, outPanel points 2 and 3; both start hidden on each bind.
	 */
	private final PointPanel inPanel;
	private final PointPanel outPanel;
	private final ChannelEditor sustainEditor;

	private final ListWidget<Marker, PointItemView> pointList;

	/**
	 * Set by bindData; onChanged dereferences it, so selection events before the first bind would
	 * throw a NullPointerException.
	 */
	private Track data;

	/**
	 * Read by createItem when each row is built, so rows created before bindData get no title and
	 * hide their label.
	 */
	private Parameter<String> timeText;

	/**
	 * Taken from app state and shared by both point panels and the channel editor; bindData also
	 * uses it to look up the track's channel strip.
	 */
	private final DataSource<?> typeSource;

	public EnvelopeView(ScreenManager screenManager) {
		super(screenManager);

		AppAccess main = new AppAccess(screenManager);

		typeSource = main.state.dataSource;

		MixerSettingsView mixer = main.state.views.mixerSettings;

		buttonE.setStyle("red");

		inPanel = new PointPanel(screenManager, typeSource, "In");
		outPanel = new PointPanel(screenManager, typeSource, "Out");
		sustainEditor = new ChannelEditor(screenManager, typeSource, mixer);
		pointList = new ListWidget<>(screenManager);

		// Registers this view as the point list's listener; onChanged then passes the selected
		// index on to the bound track.
		pointList.listener = this;

		addChild(outCurve);
		addChild(inCurve);
		addChild(curveView);
		addChild(inPanel);
		addChild(outPanel);
		addChild(pointList);
		addChild(rangeSlider);
		addChild(valueLabel);
		addChild(rangeLabel);
		addChild(buttonB);
		addChild(buttonA);
		addChild(buttonC);
		addChild(buttonD);
		addChild(buttonE);
		addChild(sustainEditor);
		addChild(timeLabel);
		addChild(timeSlider);
	}

	/**
	 * Requires a non-null track, since the first calls dereference it; call layout afterwards so
	 * the new visibility is applied.
	 */
	public final void bindData(Track track) {
		this.data = track;

		// Both panels are reset to hidden first, so a track with fewer than two points shows
		// neither. With three points, inPanel shows points 0 and 1, outPanel stays hidden and
		// point 2 is unused.
		inPanel.setVisible(false);
		outPanel.setVisible(false);

		timeText = track.getTitle();

		rangeLabel.bindText(track.getValueText());

		DataList curveData = track.getCurveData();

		// Without curve data the time slider and its curve overlay are hidden, which layout uses
		// to decide where the curve frame goes.
		if (curveData != null) {
			timeSlider.setData(curveData);

			// The identity lambda passes each curve value through unchanged.
			DataAdapter adapter = new DataAdapter<>(track.getCurveId(), curveData, value -> value);

			timeSlider.setAdapter(adapter);
		} else {
			inCurve.setVisible(false);
			timeSlider.setVisible(false);
		}

		// The range slider hides itself unless the track has both a start and an end value.
		rangeSlider.setData(track);

		HelpInfo[] pointData = track.getPoints();

		if (pointData != null) {
			if (pointData.length >= 2) {
				inPanel.setVisible(true);
				inPanel.setPoint(0, pointData[0]);
				inPanel.setPoint(1, pointData[1]);
			}

			if (pointData.length >= 4) {
				outPanel.setVisible(true);
				outPanel.setPoint(0, pointData[2]);
				outPanel.setPoint(1, pointData[3]);
			}
		}

		buttonA.setSource(track.getButtonASource());
		buttonB.setSource(track.getButtonBSource());

		// Buttons D and C fall back to the track's default parameter when it has no source; A, B
		// and E have no fallback and hide on null.
		Parameter buttonDSource = track.getButtonDSource();

		if (buttonDSource == null) {
			buttonDSource = track.getButtonDDefault();
		}

		buttonD.setSource(buttonDSource);

		Parameter buttonCSource = track.getButtonCSource();

		if (buttonCSource == null) {
			buttonCSource = track.getButtonCDefault();
		}

		buttonC.setSource(buttonCSource);

		buttonE.setSource(track.getButtonESource());

		DataList pointItems = track.getPointList();

		if (pointItems != null) {
			pointList.setData(pointItems);
		} else {
			pointList.setVisible(false);
		}

		// Selection is bound only when the track supplies a point source; otherwise the list keeps
		// its own selection.
		Parameter pointSource = track.getPointSource();

		if (pointSource != null) {
			pointList.bindSelection(pointSource);
		}

		// Hidden before the lookup so the editor shows only when a strip is found for typeSource.
		sustainEditor.setVisible(false);

		ChannelStrip channelStrip = track.findChannelStrip(typeSource);

		if (channelStrip != null) {
			sustainEditor.setChannelStrip(channelStrip);
			sustainEditor.setVisible(true);
		}

		Parameter currentValue = track.getEndValue();
		Parameter totalValue = track.getRangeMax();

		// Both parameters are needed for "%s / %s"; the early return keeps timeLabel and
		// valueLabel visible, and every other path hides both.
		if ((currentValue != null) && (totalValue != null)) {
			FormattedText valueText = new FormattedText("%s / %s", new ParameterText(currentValue), new ParameterText(totalValue));

			valueLabel.bindText(valueText);

			return;
		}

		timeLabel.setVisible(false);
		valueLabel.setVisible(false);
	}

	/**
	 * Builds a new frame tree on each call from the children's current visibility, then gives the
	 * root this widget's bounds.
	 */
	@Override
	public final void layout() {
		float margin = Dimens.spacing;

		Frame root = new Frame(margin);
		root.mode = 1;

		Frame labelGroup = new Frame(margin);

		Container labelRow = new LinearContainer(Container.START, margin);
		labelRow.weight = 1;

		// timeLabel is tested through valueLabel because bindData shows or hides the two together.
		if (valueLabel.isVisible()) {
			labelRow.add(timeLabel);
		}

		labelRow.build();

		labelGroup.addContent(labelRow);

		Container valueRow = new LinearContainer(Container.START, margin);
		valueRow.weight = 1;

		if (valueLabel.isVisible()) {
			valueRow.add(valueLabel);
		}

		valueRow.build();

		labelGroup.content = valueRow;

		if (rangeLabel.isVisible()) {
			labelGroup.add(rangeLabel);
		}

		if (rangeSlider.isVisible()) {
			labelGroup.addBlock(rangeSlider);
		}

		labelGroup.measure();

		root.addHeader(labelGroup);

		// Hidden buttons are skipped, so the row closes up with no gaps.
		Container buttonRow = new LinearContainer(Container.START, margin);

		if (buttonB.isVisible()) {
			buttonRow.add(buttonB);
		}

		if (buttonA.isVisible()) {
			buttonRow.add(buttonA);
		}

		if (buttonC.isVisible()) {
			buttonRow.add(buttonC);
		}

		if (buttonD.isVisible()) {
			buttonRow.add(buttonD);
		}

		if (buttonE.isVisible()) {
			buttonRow.add(buttonE);
		}

		buttonRow.build();

		// Pairs the curve popup with the button row inside padding of zero and a margin of one
		// spacing unit.
		LayoutNode curveFrame = new Padding(new Padding(new Frame(null, curveView, buttonRow).build()).padding(0.0f).margin(Dimens.spacing).build()).build();

		// without a time slider or point list the curve takes the middle area
		boolean listsHidden = !timeSlider.isVisible() && !pointList.isVisible();

		// With either list visible the curve frame sits in the root as its own block; otherwise it
		// fills the middle of env.
		if (!listsHidden) {
			root.addBlock(curveFrame);
		}

		// Added only when bindData found a channel strip for this track.
		if (sustainEditor.isVisible()) {
			Container sustainGroup = new LinearContainer(Container.START, margin);

			sustainGroup.weight = 1;

			sustainGroup.add(sustainEditor);
			sustainGroup.build();

			root.add(sustainGroup);
		}

		// env uses twice the margin and places inPanel before the middle area and outPanel after
		// it.
		Frame env = new Frame(margin * 2.0f);

		env.addContent(inPanel);

		LinearLayout sliderColumn = new LinearLayout(1);

		// Each visible list gets weight 1.0, so two visible lists split the column equally. Each
		// list is stacked with its curve popup: inCurve over the time slider, outCurve over the
		// point list.
		if (timeSlider.isVisible()) {
			sliderColumn.add(new StackLayout(new Padding(timeSlider).build(), inCurve).build(), 1.0f);
		}

		if (pointList.isVisible()) {
			sliderColumn.add(new StackLayout(new Padding(pointList).build(), outCurve).build(), 1.0f);
		}

		if (listsHidden) {
			env.content = curveFrame;
		} else {
			env.content = sliderColumn.build();
		}

		env.add(outPanel);
		env.build();

		root.content = env;

		root.build();
		// Bounds are applied only after the whole tree is built.
		root.setBounds(x, y, width, height);
	}

	@Override
	public final void onChanged(int index, Object item) {
		data.setSelection(index);
	}

	/**
	 * Shared by createItem and bindItem so new and reused rows show a marker's value the same way.
	 */
	private static void bindPoint(PointItemView view, Marker marker) {
		view.setValue(marker.getValue());
	}

	/**
	 * Casts without checks; the list must hold Marker rows shown in PointItemView views, or a
	 * ClassCastException follows.
	 */
	@Override
	public final void bindItem(ItemView view, Object marker, int index) {
		bindPoint((PointItemView) view, (Marker) marker);
	}

	@Override
	public final Object createItem(ScreenManager screenManager, Object row, int index) {
		Marker marker = (Marker) row;

		PointItemView view = new PointItemView(screenManager, marker);

		Parameter<String> title = timeText;

		view.title = title;

		// With no title the row hides its label. Otherwise the row's text view listens to the
		// title so renames reach every row, and it gets the current text at once.
		if (title == null) {
			view.label.setVisible(false);
		} else {
			title.addListener(view.textView);
			view.textView.setText(title.get());
		}

		view.owner = this;

		bindPoint(view, marker);

		return view;
	}
}
