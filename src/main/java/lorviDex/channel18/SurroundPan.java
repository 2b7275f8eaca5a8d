/*
 * Shows a square XY pad for surround panning, bound to the float parameters "x" and "y" under a
 * strip's "surroundPan" child. The module's own view puts its pad in edit mode, where a touch
 * opens a Popup holding a second pad that is not in edit mode and is bound to the same strip. On
 * that second pad, touching and dragging write both parameters from the touch point, taken as
 * fractions of the diagram square. Every parameter change calls back into dataChanged, which moves
 * the knob from the current values and from the rectangle that layout computed. onEnd snaps each
 * axis to its start, centre or end from the stored release point.
 */
package lorviDex.channel18;

import lorviDex.dialogs.Widget;
import lorviDex.screen.ScreenManager;
import lorviDex.intent.Intent;
import lorviDex.ajf.ColorUtils;
import lorviDex.theme.Table;
import lorviDex.render.Settings;
import lorviDex.element.Element;
import lorviDex.math.Floats;
import lorviDex.geometry.Coordinate;
import lorviDex.geometry.Bounds;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.layout4.FaderItem;
import lorviDex.menu.Menu;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.ui.Dimens;
import lorviDex.base.Observer;
import lorviDex.controls.ChannelBindings;
import lorviDex.highlight.Highlight;
import lorviDex.popup.PopupWidget;
import lorviDex.drag.DragHandler;

public final class SurroundPan extends ChannelModule<SurroundPan.PanPad> {
	public SurroundPan(FaderItem item, Descriptor descriptor) {
		super(item, descriptor);
		// The height is 1.3 base sizes divided by the scale; for example, baseSize 40 at scale 2
		// gives 26.
		item.height = Dimens.baseSize * 1.3f / Dimens.scale;
	}

	@Override public ModuleView<PanPad> createView(ScreenManager screen, MixerSettingsView settings, DataSource<?> source, ChannelBindings context) {
		PanPad pad;
		(pad = new PanPad(screen)).editMode = true;
		return new Controller(pad, this); }

	static final class Controller extends ModuleView<PanPad> {
		public Controller(PanPad pad, SurroundPan module) {
			super(pad, module); }

		@Override public void update(ChannelStrip strip, StripInfo state, int group, DataSource<?> source) {
			// Only group -1 binds the pad to the strip; any other group hides it.
			if(group!=-1) {
				model.setVisible(false);
			} else {
				model.bindSource(strip); }}}


	/**
	 * Supplies the title, key and constructor that the module registry uses for this module type.
	 */
	public static final class Descriptor extends ChannelModule.ModuleType {
		@Override public String getTitle() {
			return "Surr.Pan"; }

		@Override public String getKey() {
			return "surrPan"; }

		@Override public ChannelModule<?> newModule(FaderItem data) {
			return new SurroundPan(data, this); }}


	/**
	 * A dialog holding a pad that is not in edit mode, so touches drag the knob; each side is
	 * capped at 250 scaled units.
	 */
	public static final class Popup extends Widget {
		private final PanPad pad = new PanPad(screen);

		public Popup(ScreenManager screen, ChannelStrip strip) {
			super(screen);
			setTitle(strip.toString());
			pad.bindSource(strip);
			setRoot(pad); }

		@Override public void handleIntent(Intent i) {
			// Intents are forwarded unchanged to the normal dispatch.
			dispatchIntent(i); }

		@Override public float limitWidth(float maxWidth) {
			return Math.min(maxWidth, Dimens.scale*250); }

		@Override public float limitHeight(float width, float maxHeight) {
			return Math.min(maxHeight, Dimens.scale*250); }

		@Override public void layoutContent(float l, float t, float w, float h) {
			pad.setBounds(l, t, w, h); }}


	public static final class PanPad extends Element implements ParameterListener, Observer<Object> {
		private final Coordinate touchPos = new Coordinate(0, 0);
		private final Coordinate knobPos = new Coordinate(0, 0);
		private final Bounds diagramRect = new Bounds();
		/**
		 * Draws the diagram background; its bounds are the diagram square grown by half a knob on
		 * every side.
		 */
		private final PopupWidget grid;
		final Highlight highlight = new Highlight();

		private final DragHandler dragHandler = new DragHandler(this);
		private final float gridColor;
		/**
		 * These stay null until bindSource finds a surroundPan module; the code treats a non-null
		 * yParam as the sign that the pad is bound.
		 */
		private Parameter<Float> xParam, yParam;
		/**
		 * The strip handed to a new Popup on each touch in edit mode.
		 */
		private ChannelStrip source;
		private float knobSize, lineWidth;

		/**
		 * When true, touches open a Popup instead of dragging.
		 */
		boolean editMode;

		public PanPad(ScreenManager screen) {
			super(screen);
			grid = new PopupWidget(screen, "diagram-grid"); // line color comes from that element
			gridColor = ColorUtils.parseColor(grid.menu.child("color"));
			Table.Entry enabledParam = theme.styles.find("diagram enabled");
			// The knob's colour comes from this highlight, which tracks the theme entry "diagram
			// enabled".
			highlight.add(enabledParam); }

		public void bindSource(ChannelStrip strip) {
			this.source = strip;

			Menu module;
			// A strip without a surroundPan module hides the pad and keeps the listeners of any
			// earlier binding.
			if((module = strip.listeners.child("surroundPan"))==null) {
				setVisible(false);
				return; }
			Parameter<Float> xParam = module.childOrNull("x").getValue();
			Parameter<Float> yParam = module.childOrNull("y").getValue();
			// Detaches from the old parameters before the fields are replaced; otherwise the old
			// ones would keep calling back into this pad.
			unbind();
			this.xParam = xParam;
			this.yParam = yParam;
			xParam.addListener(this);
			yParam.addListener(this);
			// Before the first layout the rectangle and knobSize are zero, so the knob sits at the
			// origin until layout runs.
			updateKnobPosition();
			setVisible(true); }

		@Override public void unbind() {
			// Checks only yParam, because bindSource always sets both parameters together.
			if(yParam!=null) {
				xParam.removeListener(this);
				yParam.removeListener(this); }}

		/**
		 * Values are fractions across the diagram, and the knob is centred on that point; for
		 * example, x 10, width 100 and value 0.5 with knob 15 give 10 + 50 - 7.5 = 52.5.
		 */
		private void updateKnobPosition() {
			knobPos.x = diagramRect.x + xParam.getValue() * diagramRect.width - knobSize*0.5f;
			knobPos.y = diagramRect.y + yParam.getValue()*diagramRect.height - knobSize*0.5f; }

		// Element
		@Override public void layout() {
			// The knob is 15 scaled units or 20% of the shorter side, whichever is smaller; for
			// example, 200x100 at scale 1 gives 15, diagram 85, and offsets of 57.5 and 7.5.
			knobSize = Math.min(15f*Dimens.scale, Math.min(width, height)*0.2f);
			lineWidth = Dimens.scale;
			float diagramSize = Math.min(width, height) - knobSize; // leaves room for half a knob on each side
			float l = left + (width - diagramSize) * 0.5f;
			float t = top + (height - diagramSize) * 0.5f;

			diagramRect.x = l;
			diagramRect.y = t;
			diagramRect.width = diagramSize;
			diagramRect.height = diagramSize;
			grid.setBounds(diagramRect.x - knobSize*0.5f, diagramRect.y - knobSize*0.5f, diagramRect.width + knobSize, diagramRect.height + knobSize);

			// Knob placement needs bound parameters, so an unbound pad only gets its geometry.
			if(yParam!=null) {
				updateKnobPosition(); }}

		@Override public void draw(Settings gl, float parentAlpha) {
			if(!visible) return;
			// Draws the grid, then a crosshair through its centre, then the knob on top in the
			// highlight colour.
			grid.draw(gl, parentAlpha);

			gl.setColor(gridColor);
			float gx = grid.left + grid.width * 0.5f;
			float gy = grid.top + grid.height * 0.5f;
			float lw = lineWidth*0.5f;
			// Each line is offset by half its width so it is centred on the grid's midpoint.
			gl.drawImage(pixel, gx-lw, grid.top, lineWidth, grid.height);
			gl.drawImage(pixel, grid.left, gy-lw, grid.width, lineWidth);

			gl.setColor(highlight.color);
			gl.drawImage(pixel, knobPos.x, knobPos.y, knobSize, knobSize); }

		// Control
		@Override public boolean touchDown(float x, float y, int pointer) {
			// Returning false in edit mode leaves the touch unclaimed after the Popup opens.
			if(editMode) {
				new Popup(screen, source).show();
				return false; }

			dragHandler.begin();
			setFromPoint(x, y);
			return true; }

		@Override public void touchDragged(float x, float y) {
			setFromPoint(x, y); }

		@Override public void touchUp(float x, float y, int pointer) {
			if(editMode) return;
			// The release point is stored before the drag ends, for use by the snapping in onEnd.
			setFromPoint(x, y);
			touchPos.x = x;
			touchPos.y = y;
			dragHandler.end(); }

		private void setFromPoint(float x, float y) {
			if(yParam==null) return;
			// Adding left and top turns the element-local touch into the space diagramRect uses;
			// for example, left 0, diagram x 57.5, width 85 and touch 100 give 0.5.
			float xVal = Floats.clamp((x + left - diagramRect.x) / diagramRect.width);
			float yVal = Floats.clamp((y + top - diagramRect.y) / diagramRect.height);
			// Passing this as the source tags the change as coming from this pad.
			xParam.setValue(xVal, this);
			yParam.setValue(yVal, this); }

		// snaps each axis to start, center or end depending on where the touch was released
		@Override public void onEnd(int i, Object source) {
			if(yParam==null) return;
			// Shifts the stored point from pad-local to grid-local by removing the grid's offset
			// from the pad.
			touchPos.x -= grid.left - left;
			touchPos.y -= grid.top - top;

			// The middle band from 25% to 75%, edges included, wins first; for example, at height
			// 100, y 20 goes to 0, y 25 goes to 0.5 and y 80 goes to 1.
			if(touchPos.y>=grid.height*0.25f && touchPos.y<=grid.height*0.75f) {
				yParam.setValue(0.5f, this); }
			else if(touchPos.y<=grid.height*0.25f) {
				yParam.setValue(0.0f, this); }
			else if(touchPos.y>=grid.height*0.75f) {
				yParam.setValue(1.0f, this); }

			if(touchPos.x>=grid.width*0.25f && touchPos.x<=grid.width*0.75f) {
				xParam.setValue(0.5f, this); }
			else if(touchPos.x<=grid.width*0.25f)
				xParam.setValue(0.0f, this);
			else if(touchPos.x>=grid.width*0.75f)
				xParam.setValue(1.0f, this); }

		/**
		 * Any change on either parameter moves the knob using both current values.
		 */
		@Override public void dataChanged(Object source, Object data) {
			Float value = ((Float)source);
			updateKnobPosition(); }}}
