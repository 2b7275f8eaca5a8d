/*
 * Builds an expander panel with threshold and knee knobs on curved scales, attack and release step
 * knobs, a column of five ratio toggles, a curve control and the bypass popup. RatioCurveEditor
 * supplies the curve control and binds it to an ExpanderNode, which is either the given composite
 * or one of its first two children. The ratio toggles take their labels and bindings from the
 * choices of the node's "ratio" parameter. processor must be assigned before createLayout runs.
 */
package lorviDex.dynamics7;

import lorviDex.button.SliderWidget;
import lorviDex.strips.ChannelStrip;
import lorviDex.choice.Choice;
import lorviDex.composite.CompositeNode;
import lorviDex.curvedef.Curves;
import lorviDex.curvedknob.CurveKnob;
import lorviDex.curvedknob.StepKnob;
import lorviDex.decor.StartActivity;
import lorviDex.effect.ExpanderNode;
import lorviDex.dynamics2.ParamIds;
import lorviDex.knob.ValueKnob;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.layout.RowContainer;
import lorviDex.channel6.DataSource;
import lorviDex.model.Node;
import lorviDex.param.Parameter;
import lorviDex.panel.BasePanel;
import lorviDex.paramcontrol.ParamControl;
import lorviDex.popup.PopupWidget;
import lorviDex.processor.ProcessorNode;
import lorviDex.refs.ParamRef;
import lorviDex.scale.Mixer;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.layout.LayoutNode;

import java.util.List;

public class RatioCurvePanel<T extends ParamControl> extends BasePanel<ProcessorNode>
{
	private final LabelWidget ratioLabel = new LabelWidget(context, "Ratio");

	final SliderWidget activeToggle = new SliderWidget(context, "Active");

	protected final ValueKnob thresholdKnob = new CurveKnob(context);
	protected final ValueKnob kneeKnob = new CurveKnob(context);
	protected final ValueKnob attackKnob = new StepKnob(context);
	protected final ValueKnob releaseKnob = new StepKnob(context);

	/**
	 * bindParams labels and binds one bar per choice, in index order. Bars beyond the number of
	 * choices keep an empty label and stay unbound.
	 */
	protected final SliderWidget[] ratioBars = new SliderWidget[5];

	protected T processor;
	private final PopupWidget bypassSwitch = new PopupWidget(context);

	public RatioCurvePanel(ScreenManager c)
	{
		super(c);
		thresholdKnob.setCurve(new Curves.Curve(c, 17, 2));
		kneeKnob.setCurve(new Curves.Curve(c, 17, 2));
		attackKnob.setCurve(new Curves.Curve(c, 7, 2));
		releaseKnob.setCurve(new Curves.Curve(c, 7, 2));

		addWidget(bypassSwitch);
		addWidget(activeToggle);
		addWidget(thresholdKnob);
		addWidget(kneeKnob);
		addWidget(ratioLabel);
		addWidget(attackKnob);
		addWidget(releaseKnob);
		for (int i = 0; i < ratioBars.length; i++)
		{
			SliderWidget d = new SliderWidget(c, "");
			// Bars are half a row tall, and their stacked height later sets the height of the
			// curve control.
			d.setHeight(Dimens.rowHeight * 0.5f);
			addWidget(d);
			ratioBars[i] = d;
		}
	}

	@Override
	public final LayoutNode createLayout()
	{
		LayoutNode cs;
		Container wrap, trim;
		(wrap = new RowContainer(Container.FILL, 0.0f)).add(activeToggle);
		wrap.add(thresholdKnob);
		wrap.add(kneeKnob);
		(trim = new LinearContainer(Container.START, 0.0f)).add(attackKnob);
		trim.add(releaseKnob);
		wrap.add(trim.pack());
		(trim = new LinearContainer(Container.START, 0.0f)).add(ratioLabel);
		for (SliderWidget d : ratioBars)
		{
			trim.add(d);
		}
		wrap.add(trim.pack());
		// The curve control takes the height of the ratio column, meaning the label plus five
		// bars, so the two line up side by side.
		processor.setHeight(trim.getSize().height);
		wrap.add(new StartActivity(context));
		wrap.add(processor);

		wrap.pack();
		cs = new Padding(new Frame(new Padding(wrap).pack(), bypassSwitch)).pack();
		return cs;
	}

	@Override
	public void paint(ProcessorNode control, ChannelStrip strip, DataSource<?> data)
	{
		// The base binding only casts; control must be a ProcessorNode.
		ProcessorNode node = control;
	}

	public static final class RatioCurveEditor extends RatioCurvePanel<ParamControl>
	{
		public RatioCurveEditor(ScreenManager c, Mixer mixer)
		{
			super(c);
			processor = new ParamControl(c, mixer);
			addWidget(processor);
		}

		/**
		 * Of the composite's children, companding selects the second (index 1) and otherwise the
		 * first, so companding needs at least two children. A composite without children is bound
		 * directly and must itself be an ExpanderNode.
		 */
		public void bindSignal(CompositeNode s, boolean companding)
		{
			List junctions;

			junctions = s.getChildren();
			if (!junctions.isEmpty())
			{
				if (companding)
					bindParams((Node) junctions.get(1));
				else
					bindParams((Node) junctions.get(0));
				// Returning here keeps the composite itself from being bound after one of its
				// children.
				return;
			}

			bindParams(s);
		}

		private void bindParams(Node w)
		{
			processor.setSource(((ExpanderNode) w).curveSource);
			activeToggle.bindKey(w, ParamIds.ENABLED);
			thresholdKnob.bindKey(w, ParamIds.Dynamics.LEVEL);
			kneeKnob.bindKey(w, ParamIds.GAIN);
			attackKnob.bindKey(w, ParamIds.Dynamics.ATTACK);
			releaseKnob.bindKey(w, ParamIds.Dynamics.RELEASE);

			// Without a "ratio" parameter the bars keep whatever labels and bindings they had
			// before.
			Parameter pm = w.findParam("ratio");
			if (pm != null)
			{
				// Choice i labels bar i, for example the third choice's label goes on
				// ratioBars[2].
				Choice[] opts = pm.getContext().getChoices();
				for (int i = 0; i < opts.length; i++)
				{
					SliderWidget d;
					(d = ratioBars[i]).setLabel(opts[i].label);
					// Bar i is bound to the ratio parameter with choice index i.
					d.bind(new ParamRef(pm, i));
				}
			}
		}

		@Override
		public void paint(ProcessorNode control, ChannelStrip strip, DataSource<?> data)
		{
			ProcessorNode node = control;
		}
	}
}
