package lorviDex.panel;

import lorviDex.control.Control;
import lorviDex.ui.Dimens;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Frame;
import lorviDex.layout.Wrap;
import lorviDex.layout.Padding;
import lorviDex.node.Child;
import lorviDex.processor.ProcessorBase;
import lorviDex.render.PlotArea;
import lorviDex.gate.GateBox;
import lorviDex.overlay.Overlay;
import lorviDex.overlay.OverlayWidget;
import lorviDex.widget.Context;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.render.Settings;
import lorviDex.param.Parameter;
import lorviDex.popup.PopupWidget;
import lorviDex.knob.KnobWidget;
import lorviDex.render.FocusRenderer;
import lorviDex.settings.MixerSettingsView;
import lorviDex.util.ArrayUtil;

import java.lang.reflect.Array;

/**
 * Panel that lays out a renderer and a gate box above the child controls
 * returned by {@link #createChildren()}.
 */
public abstract class LayoutPanel extends BasePanel<Control> {

	protected ProcessorBase renderer;
	protected final Context context;

	GateBox gateBox;
	Overlay overlay;

	/**
	 * Sets context before createRenderer because subclass renderers read context.host. That runs
	 * inside this super constructor, before any subclass field initialisers.
	 */
	protected LayoutPanel(ScreenManager screen) {
		super(screen);
		this.context = new Context(screen);
		renderer = createRenderer(screen);
	}

	protected abstract ProcessorBase createRenderer(ScreenManager screen);

	/**
	 * gateBox is never assigned here, so subclasses must set it in their constructor before
	 * painting. The overlay only follows the control while the host is open and an overlay was
	 * created.
	 */
	@Override
	public void paint(Control control, ChannelStrip owner, DataSource<?> data) {
		gateBox.setValue(control.mode);
		renderer.paint(control, owner, data);

		if (context.host.isOpen() && overlay != null) {
			overlay.setControl(control);
		}
	}

	/**
	 * Returns the child controls for the settings area.
	 * Inactive children are dropped in {@link #layoutChildren()}.
	 */
	protected abstract Child[] createChildren();

	/**
	 * Optional extra child, placed with the other children when there is
	 * room for it and otherwise in the renderer's cell.
	 * Return {@code null} when there is none.
	 */
	protected Child createOverflowChild() {
		return null;
	}

	/**
	 * Final: builds the whole tree on every call, with the renderer and gate box in a wrapped cell
	 * and the remaining children in a row or grid below.
	 */
	@Override
	public final void layoutChildren() {
		float myM = Dimens.margin;

		Frame root = createRoot();
		Frame rootCell = root.createCell(myM, false);

		Wrap wrap = new Wrap(1.1f);

		Frame endpointCell = new Frame(myM);
		endpointCell.content = renderer;
		endpointCell.setChild(gateBox);
		wrap.add(endpointCell);

		Frame wrapCell = new Frame(myM * 5);
		wrapCell.content = wrap;
		rootCell.content = wrapCell;

		lorviDex.layout.GridContainer vertRow = new lorviDex.layout.GridContainer(1, myM);
		vertRow.columns = 2;
		Child[] children = createChildren();

		// remove inactive children so they take no space in the layout
		for (int i = 0; i < children.length;) {
			if (!children[i].isActive()) {
				Child[] remaining = (Child[]) Array.newInstance(Child.class, children.length - 1);
				int n = 0;
				for (int j = 0; j < children.length; j++) {
					if (j != i) {
						remaining[n++] = children[j];
					}
				}
				children = remaining;
			} else {
				i++;
			}
		}

		// add the overflow child to the list if each child has enough height, else put it in the renderer's cell
		Child overflow = createOverflowChild();
		if (overflow != null) {
			// Gives each child an equal share of the panel height. For example, a height of 400
			// with 4 children gives 100 each, compared against Dimens.minChildHeight.
			if (height / children.length > Dimens.minChildHeight) {
				children = ArrayUtil.concat(children, new Child[] { overflow });
			} else {
				wrapCell.setFooter(overflow);
			}
		}

		if (root.grid) {
			// minM sums the children's heights and maxW tracks the widest child.
			float minM = 0;
			float maxW = 0;
			for (Child panelWidget: children) {
				minM += panelWidget.getSize().height;
				maxW = Math.max(panelWidget.getSize().width, maxW);
			}
			int columns = 1;
			// Two columns when the panel is wider than 1.5 times the widest child (width 300 > 1.5
			// × 180), or when stacking leaves less than density × 190 of height spare.
			if (width > 1.5f * maxW) {
				columns = 2;
			} else if ((height - minM) < Dimens.density * 190) {
				columns = 2;
			}

			// Row count rounds up, so 5 children in 2 columns give 3 rows with one child in the
			// last.
			int pixn = (int) Math.ceil((float) children.length / columns);
			int i = 0;

			for (int r = 0; r < pixn; r++) {
				Container row = new LinearContainer(Container.START, myM);

				for (int c = 0; c < columns; c++) {
					row.add(children[i++]);
					// Stops a partial last row from reading past the end of children.
					if (i >= children.length) {
						break;
					}
				}
				vertRow.add(row.build());
			}
		} else {
			for (Child child: children) {
				vertRow.add(child);
			}
		}

		rootCell.setChild(vertRow.build());

		// Offsets by one margin at the top and removes two from the height, leaving a margin above
		// and below.
		rootCell.layout(left, top + myM, width, height - (myM * 2));

		// Runs after the root layout has placed the renderer, so the overlay is placed over the
		// renderer's current plot area.
		if (context.host.isOpen() && overlay != null) {
			PlotArea area = renderer.area;
			overlay.layout(area.left + area.bounds.x, area.top + area.bounds.y, area.bounds.width, area.bounds.height);
		}
	}

	/**
	 * Disabled panels skip both the renderer settings and the base settings. The renderer is
	 * updated before the base class.
	 */
	@Override
	public final void applySettings(Settings settings, float rack) {
		if (!enabled) {
			return;
		}

		renderer.applyRenderSettings(settings, rack);

		super.applySettings(settings, rack);
	}

	/**
	 * Layout panel whose renderer is the host's switch node.
	 */
	public static abstract class DynamicLayoutPanel extends LayoutPanel {

		/**
		 * The gate box names the modes by the mode parameter's choices. The timeline overlay is created
		 * and added only when the preference is on.
		 */
		public DynamicLayoutPanel(ScreenManager screen) {
			super(screen);

			DataSource dataSource = context.source.dataSource;
			MixerSettingsView settings = context.source.config.preferences;
			gateBox = new GateBox(screen, null, true);
			if (settings.isShowDynamicsTimeline()) {
				overlay = new OverlayWidget(screen, renderer);
				addChild(overlay);
			}
			addChild(renderer);
			addChild(gateBox);
		}

		@Override
		protected ProcessorBase createRenderer(ScreenManager screen) {
			return context.host.options.createSwitchNode(screen, true);
		}

		/**
		 * Requires the renderer to be a FocusRenderer, otherwise the cast throws
		 * ClassCastException.
		 */
		public void setFocused(boolean set) {
			((FocusRenderer) renderer).setFocused(set);
		}
	}

	/**
	 * Layout panel whose renderer is the host's toggle node.
	 */
	public static abstract class GateLayoutPanel extends LayoutPanel {

		/**
		 * Same setup as DynamicLayoutPanel, but the renderer is the host's toggle node.
		 */
		public GateLayoutPanel(ScreenManager screen) {
			super(screen);

			gateBox = new GateBox(screen, null, true);
			if (context.source.config.preferences.isShowDynamicsTimeline()) {
				overlay = new OverlayWidget(screen, renderer);
				addChild(overlay);
			}
			addChild(renderer);
			addChild(gateBox);
		}

		@Override
		protected final ProcessorBase createRenderer(ScreenManager screen) {
			return context.host.options.createToggleNode(screen, true);
		}
	}

	/**
	 * Panel that puts its children after the popup in one row and wraps
	 * that row together with the popup.
	 */
	public static class ThreeSlotStatePanel extends BaseWidget {

		protected final PopupWidget popup;

		public ThreeSlotStatePanel(ScreenManager screen) {
			super(screen);
			popup = new PopupWidget(screen);
			addChild(popup);
		}

		/**
		 * Starts at 1 to skip the popup, which the constructor adds first. Later children join the
		 * row in the order they were added.
		 */
		@Override
		public lorviDex.layout.LayoutNode buildLayout() {
			LinearContainer row = new LinearContainer(Container.FILL, Dimens.margin);
			for (int i = 1, l = children.size(); i < l; i++) {
				row.add(children.get(i));
			}
			return new Frame(new Padding(row.build()).build(), popup).build();
		}
	}

	/**
	 * Three-knob panel; it is active while any of its knobs is active.
	 */
	public final static class ThreeSlotPanel extends ThreeSlotStatePanel {

		public final KnobWidget alphaCell, betaCell;
		private final KnobWidget gammaCell;

		/**
		 * Adding order sets row order: alpha, gamma, beta.
		 */
		public ThreeSlotPanel(ScreenManager screen) {
			super(screen);
			alphaCell = new KnobWidget(screen);
			gammaCell = new KnobWidget(screen);
			betaCell = new KnobWidget(screen);
			addChild(alphaCell);
			addChild(gammaCell);
			addChild(betaCell);
		}

		public final void applyState(Control control) {
			alphaCell.setValue(control.getFirstSlot());
			gammaCell.setValue(control.getSecondSlot());
			betaCell.setValue(control.getThirdSlot());

			// Index 0 is the popup, so only the knobs decide whether the panel is active.
			for (int i = 1, l = children.size(); i < l; i++) {
				if (children.get(i).isActive()) {
					setActive(true);
					return;
				}
			}
			setActive(false);
		}

		/**
		 * Deactivates the visible knobs while focused and activates them otherwise.
		 */
		public final void setFocused(boolean v) {
			// Hidden knobs keep their current active state.
			boolean neg = (!v);
			if (gammaCell.isVisible()) {
				gammaCell.setActive(neg);
			}
			if (alphaCell.isVisible()) {
				alphaCell.setActive(neg);
			}
			if (betaCell.isVisible()) {
				betaCell.setActive(neg);
			}
		}

	}

	/**
	 * Three-knob panel whose second knob is deactivated when its parameter is missing.
	 */
	public final static class TwoSlotPanel extends ThreeSlotStatePanel {

		private final KnobWidget firstCell, secondCell, thirdCell;

		public TwoSlotPanel(ScreenManager screen) {
			super(screen);
			firstCell = new KnobWidget(screen);
			secondCell = new KnobWidget(screen);
			thirdCell = new KnobWidget(screen);
			addChild(firstCell);
			addChild(secondCell);
			addChild(thirdCell);
		}

		/**
		 * With no primary parameter, secondCell is only deactivated. Its earlier value is not
		 * replaced here.
		 */
		public final void applyState(Control control) {
			firstCell.setValue(control.getSecondary());
			Parameter param = control.getPrimary();
			if (param != null) {
				secondCell.setValue(param);
			} else {
				secondCell.setActive(false);
			}
			thirdCell.setValue(control.getTertiary());
		}

	}

	/**
	 * Three-knob panel; {@link #alpha} shows the control's override parameter
	 * unless it is missing or {@link #useAlt} is set.
	 */
	public final static class ChildListPanel extends ThreeSlotStatePanel {

		public final KnobWidget alpha;
		public final KnobWidget beta;
		public final KnobWidget gamma;
		public boolean useAlt = false;

		public ChildListPanel(ScreenManager screen) {
			super(screen);
			alpha = new KnobWidget(screen);
			beta = new KnobWidget(screen);
			gamma = new KnobWidget(screen);

			// Row order is beta, gamma, alpha.
			addChild(beta);
			addChild(gamma);
			addChild(alpha);
		}

		public final void applyState(Control control) {
			beta.setValue(control.getPrimary());
			// Falls back to the secondary parameter when the primary one leaves beta inactive.
			if (!beta.isActive()) {
				beta.setValue(control.getSecondary());
			}
			gamma.setValue(control.getTertiary());

			Parameter override;
			// The override is used only when it is non-null and useAlt is false. Otherwise alpha
			// shows the base parameter.
			if ((override = control.getOverride()) != null && !useAlt) {
				alpha.setValue(override);
			} else {
				alpha.setValue(control.getBase());
			}
		}

	}

}
