/*
 * A panel for a channel's automix settings: X and Y toggles on the group parameter, a weight knob,
 * a curve control with a fixed value list, and a label showing the channel name. applyPatch always
 * updates the label. It binds the controls only when the channel has an "amix" child, and
 * otherwise deactivates the panel. createLayout places the label above a framed row holding the
 * knob, the toggles and the curve.
 */
package lorviDex.routing2;

import lorviDex.button.SliderWidget;
import lorviDex.strips.ChannelStrip;
import lorviDex.decor.StartActivity;
import lorviDex.knob.KnobWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.layout.RowContainer;
import lorviDex.param.Parameter;
import lorviDex.paramcontrol.ParamControl;
import lorviDex.popup.PopupWidget;
import lorviDex.refs.ParamRef;
import lorviDex.scale.Mixer;
import lorviDex.scale.Scale;
import lorviDex.screen.ScreenManager;
import lorviDex.mixer7.MixerSettings;
import lorviDex.ui.Dimens;
import lorviDex.layout.LayoutNode;
import lorviDex.widget.BaseWidget;

public final class MixerModule extends BaseWidget
{
	private final SliderWidget[] axes = new SliderWidget[2];
	private final KnobWidget weightKnob = new KnobWidget(context);

	private final LabelWidget mixLevel = new LabelWidget(context, "");

	private final ParamControl gainCurve = new ParamControl(context, new Mixer()
	{
		@Override
		public float[] values() {return new float[]{-1.0f, -2.0f, -4.0f, -6.0f, -8.0f, -10.0f, -12.0f, -14.0f, -18.0f, -22.0f, -26.0f, -30.0f, -35.0f};}

		@Override
		public String[] labels() {return null;}

		@Override
		public Scale.Range inputRange() {return null;}

		@Override
		public Scale.Range outputRange() {return null;}

		@Override
		public Scale.Range displayRange() {return null;}
	});
	private final PopupWidget enableToggle = new PopupWidget(context);

	public MixerModule(ScreenManager c)
	{
		super(c);
		addWidget(enableToggle);
		addWidget(mixLevel);
		addWidget(weightKnob);
		addWidget(gainCurve);

		// Each pass fills two slots, so with two axes the loop runs once, putting X at index 0 and
		// Y at index 1.
		for (int i = 0; i < axes.length; )
		{
			SliderWidget l;
			axes[i++] = l = new SliderWidget(c, "X");
			// Each toggle starts at the middle of its range, for example a range width of 2 gives
			// 1.
			l.setValue(l.getRange().width * 0.5f);
			addWidget(l);

			axes[i++] = l = new SliderWidget(c, "Y");
			l.setValue(l.getRange().width * 0.5f);
			addWidget(l);
		}
	}

	/**
	 Binds the controls to the channel's automix module, if the
	 channel has one; otherwise the module is deactivated.
	 */
	public void applyPatch(ChannelStrip m)
	{
		// The name is shown even when the channel turns out to have no automix child.
		mixLevel.setText(m.config.name.getText());
		MixerSettings.AutomixChannel af;
		if ((af = (MixerSettings.AutomixChannel) m.listeners.child("amix")) == null)
		{
			setActive(false);
			return;
		}

		setActive(true);
		Parameter group = af.getParam("grp");
		Parameter weight = af.getParam("weight");

		// X uses group value 1 and Y uses value 2, both with 0 as the other value, so they are two
		// views of the same parameter rather than separate settings.
		axes[0].bind(new ParamRef(group, 1, 0));
		axes[1].bind(new ParamRef(group, 2, 0));
		weightKnob.bind(weight);
		// The curve control is fed from the automix channel's pending source.
		gainCurve.setSource(af.pending);
	}

	@Override
	public LayoutNode createLayout()
	{
		Container wrap, wg;
		(wrap = new LinearContainer(Container.START, 0.0f)).add(mixLevel);

		(wg = new RowContainer(Container.START, Dimens.gap)).gravity = Container.CENTER;
		{
			Container ra;
			(ra = new LinearContainer(Container.START, Dimens.gap)).add(weightKnob);
			ra.add(new StartActivity(context));
			{
				Container ca;
				(ca = new RowContainer(Container.END, 0.0f)).add(axes[0]);
				ca.add(axes[1]);
				ca.pack();
				ra.add(ca);
			}
			ra.pack();
			wg.add(ra);
		}
		wg.add(gainCurve);
		wg.pack();
		Padding padding;
		(padding = new Padding(wg)).setInset(Dimens.gap * 2.0f);
		padding.pack();
		wrap.add(new Frame(padding, enableToggle));
		wrap.pack();
		return wrap;
	}
}
