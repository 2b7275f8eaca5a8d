/*
 * Links one model selector parameter to a channel strip. Every selector change reaches
 * dataChanged, and selectMode then puts either the twelve-band group or the level list into the
 * strip's first EQ slot. The converter supplies the five named models, whose values run 0 to 4.
 */
package lorviDex.model2;

import lorviDex.band.BandGroup;
import lorviDex.binding.ParamBinding;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.menu.ModelNode;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.ArrayList;
import java.util.List;

public class ModelSelector extends ModelNode implements ParameterListener, ParamBinding, Convertible {
	private Parameter<Integer> selector;
	Parameter<Boolean> enabled;
	final ChannelStrip owner;
	final List<Parameter<Float>> paramList = new ArrayList<>();
	public BandGroup quantizer;
	public ModelParams fallbackMode;

	public ModelSelector(ChannelStrip strip) {
		this.owner = strip;
	}

	@Override
	public final void attachSelector(Parameter<Integer> slot) {
		ParamBinding.super.attachSelector(slot);
		// The interface default runs first, and then the parameter is kept for getSelector.
		this.selector = slot;
	}

	@Override
	public final Parameter<Integer> getSelector() {
		return selector;
	}

	public final void selectMode(Integer value) {
		// Only 4 ("12-PEQ") picks the band group. For example, 3 ("Hybrid") sets fallbackMode.
		if (value == 4) {
			// 12-PEQ uses the band group
			owner.setEq1(quantizer);
		} else {
			// Other models use the level list
			owner.setEq1(fallbackMode);
		}
	}

	@Override
	public Context getConverter() {
		return new ChoiceParam("Model", new Choice[] {
			new Choice("Const. Q",0, 0),
			new Choice("Prop. Q",1, 1),
			new Choice("Digi",   2, 2),
			new Choice("Hybrid", 3, 3),
			new Choice("12-PEQ", 4, 4)
		});
	}

	@Override
	public void dataChanged(Object index, Object data) {
		// The changed index is passed on as the model number.
		selectMode((Integer) index);
	}
}
