/*
 * Builds a panel that pairs a shaper curve control with a toggle and six knobs, all attached to
 * one node's parameters. The constructor registers every child widget. bindParams ties each
 * control to a parameter key of the given node and feeds the curve control from the node's curve
 * source. createLayout arranges a knob row beside the curve and frames it with the bypass popup.
 * bindParams expects a ShaperNode, because it casts the node to reach its curve source.
 */
package lorviDex.dynamics7;

import lorviDex.button.SliderWidget;
import lorviDex.decor.StartActivity;
import lorviDex.effect.ShaperNode;
import lorviDex.dynamics2.ParamIds;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.layout.RowContainer;
import lorviDex.model.Node;
import lorviDex.paramcontrol.ParamControl;
import lorviDex.popup.PopupWidget;
import lorviDex.preset.ShaperScale;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.layout.LayoutNode;
import lorviDex.widget.BaseWidget;

public final class BiasBalanceModule extends BaseWidget
{
	private final SliderWidget inputToggle = new SliderWidget.Bound(context);
	private final KnobWidget levelKnob = new KnobWidget(context);
	private final KnobWidget driveKnob = new KnobWidget(context);
	private final KnobWidget toneKnob = new KnobWidget(context);
	private final KnobWidget biasKnob = new KnobWidget(context);
	private final KnobWidget rateKnob = new KnobWidget(context);
	private final KnobWidget balanceKnob = new KnobWidget(context);
	protected final ParamControl shaper;
	private final PopupWidget bypassSwitch = new PopupWidget(context);

	public BiasBalanceModule(ScreenManager c, ShaperScale scale)
	{
		super(c);
		shaper = new ParamControl(c, scale, true);

		addWidget(bypassSwitch);
		addWidget(inputToggle);
		addWidget(levelKnob);
		addWidget(rateKnob);
		addWidget(driveKnob);
		addWidget(toneKnob);
		addWidget(biasKnob);
		addWidget(balanceKnob);

		addWidget(shaper);
	}

	public void bindParams(Node w)
	{
		inputToggle.bindKey(w, ParamIds.ENABLED);
		levelKnob.bindKey(w, ParamIds.Dynamics.LEVEL);
		driveKnob.bindKey(w, ParamIds.Dynamics.DRIVE);
		toneKnob.bindKey(w, "t");
		biasKnob.bindKey(w, "bias");
		rateKnob.bindKey(w, ParamIds.GAIN);
		balanceKnob.bindKey(w, "bal");
		// A node that is not a ShaperNode fails here with a ClassCastException, after the six
		// controls above are already bound to it.
		shaper.setSource(((ShaperNode) w).curveSource);
	}

	@Override
	public LayoutNode createLayout()
	{
		// The local shaper shadows the field of the same name, so the curve control is reached as
		// this.shaper further down.
		Container top, settings, shaper;
		(top = new RowContainer(Container.START, Dimens.gap * 3.0f)).gravity = Container.END;
		{
			(settings = new RowContainer(Container.FILL, 0.0f)).add(levelKnob);
			settings.add(driveKnob);
			Container wg;
			(wg = new RowContainer(Container.FILL, 0.0f)).add(biasKnob);
			wg.add(balanceKnob);
			Container knobStack;
			(knobStack = new LinearContainer(Container.FILL, 0.0f)).add(settings.pack());
			knobStack.add(wg.pack());
			(wg = new RowContainer(Container.FILL, 0.0f)).add(inputToggle);
			wg.add(knobStack.pack());
			wg.add(new StartActivity(context));
			wg.add(toneKnob);
			wg.add(rateKnob);
			top.add(wg.pack());

			(shaper = new RowContainer(Container.START, Dimens.gap)).gravity = Container.CENTER;
			shaper.add(this.shaper);
			top.add(shaper.pack());
			top.pack();
			// the whole panel takes the height of the knob row
			top.setHeight(wg.getSize().height);
		}
		// The inner Padding wraps the content and the Frame pairs it with the bypass popup. The
		// outer Padding wraps the frame, and each pack sizes its node from its already packed
		// child.
		return new Padding(new Frame(new Padding(top).pack(), bypassSwitch)).pack();
	}
}
