/*
 * Provides a compressor panel whose curve control type T is chosen by a subclass. The base class
 * creates the toggles and knobs and lays them out in one row, with limit and comp stacked at the
 * end. DefaultCompressorPanel supplies a ParamControl and binds every control to a
 * CompressorNode's parameters. createLayout calls methods on processor, so processor must be
 * assigned before the layout is built.
 */
package lorviDex.dynamics7;

import lorviDex.button.SliderWidget;
import lorviDex.strips.ChannelStrip;
import lorviDex.decor.StartActivity;
import lorviDex.effect.CompressorNode;
import lorviDex.dynamics2.ParamIds;
import lorviDex.knob.ValueKnob;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.layout.RowContainer;
import lorviDex.linearknob.LinearKnob;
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
import lorviDex.layout.LayoutNode;

public class CompressorPanel<T extends ParamControl> extends BasePanel<ProcessorNode>
{
	protected final SliderWidget activeToggle = new SliderWidget(context, "Active");

	protected final ValueKnob inputKnob = new LinearKnob(context);
	protected final ValueKnob outputKnob = new LinearKnob(context);
	protected final ValueKnob thresholdKnob = new LinearKnob(context);

	protected final SliderWidget limitToggle = new SliderWidget(context, "Limit");
	protected final SliderWidget compToggle = new SliderWidget(context, "Comp");

	/**
	 * Assigned in the subclass constructor after super returns. The base constructor does not
	 * register it, so the subclass adds it with addWidget itself.
	 */
	protected T processor;
	private final PopupWidget bypassSwitch = new PopupWidget(context);

	public CompressorPanel(ScreenManager c)
	{
		super(c);
		addWidget(bypassSwitch);
		addWidget(activeToggle);
		addWidget(inputKnob);
		addWidget(outputKnob);
		addWidget(limitToggle);
		addWidget(thresholdKnob);
		addWidget(compToggle);
	}

	@Override
	public final LayoutNode createLayout()
	{
		LayoutNode cs;
		Container wrap;
		(wrap = new RowContainer(Container.FILL, 0.0f)).add(activeToggle);
		wrap.add(inputKnob);
		wrap.add(new StartActivity(context));
		// Two toggle heights, which matches the stacked limit and comp column when both toggles
		// are the same size.
		processor.setHeight(limitToggle.getSize().height * 2.0f);
		wrap.add(processor);
		wrap.add(new StartActivity(context));
		wrap.add(thresholdKnob);
		wrap.add(outputKnob);

		Container trim;
		(trim = new LinearContainer(Container.START, 0.0f)).add(limitToggle);
		trim.add(compToggle);
		wrap.add(trim.pack());

		wrap.pack();
		cs = new Padding(new Frame(new Padding(wrap).pack(), bypassSwitch)).pack();
		return cs;
	}

	@Override
	public void paint(ProcessorNode w, ChannelStrip ba, DataSource<?> source)
	{
		ProcessorNode node = w;
	}

	public static final class DefaultCompressorPanel extends CompressorPanel<ParamControl>
	{
		public DefaultCompressorPanel(ScreenManager c, Mixer scale)
		{
			super(c);
			processor = new ParamControl(c, scale, true);

			addWidget(processor);
		}

		public void bindParams(Node w)
		{
			// A node that is not a CompressorNode throws a ClassCastException here, before any
			// control is bound.
			processor.setSource(((CompressorNode) w).curveSource);
			activeToggle.bindKey(w, ParamIds.ENABLED);
			inputKnob.bindKey(w, ParamIds.Dynamics.LEVEL);

			// The threshold is looked up by the literal key "peak" rather than a ParamIds
			// constant.
			thresholdKnob.bindKey(w, "peak");

			// compressor / limiter toggle switches
			Parameter ml = w.getParam(ParamIds.MODE);
			// Both toggles wrap the same mode parameter with their two integers swapped, so they
			// are mirrored views of one value rather than independent settings.
			compToggle.bind(new ParamRef(ml, 0, 1));
			limitToggle.bind(new ParamRef(ml, 1, 0));

			outputKnob.bindKey(w, ParamIds.GAIN);
		}

		@Override
		public void paint(ProcessorNode w, ChannelStrip ba, DataSource<?> source)
		{
			ProcessorNode node = w;
		}
	}
}
