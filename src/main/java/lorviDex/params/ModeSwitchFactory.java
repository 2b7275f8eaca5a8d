/*
 * Creates a ModeSwitch for the strip and gives it a model choice that defaults to 1, labelled "PEQ
 * / FBA". It builds the GEQ, PEQ and FBA sections, subscribes the switch to model changes, and
 * applies the current model once.
 */
package lorviDex.params;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics2.ControlBase;
import lorviDex.eq.EqMode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.phone.PhoneConfig;

public final class ModeSwitchFactory extends ControlBase<EqMode, PhoneConfig> {
    public ModeSwitchFactory(PhoneConfig config) {
        super(config);
    }

    public final EqMode create() {
        ModeSwitch modeSwitch = new ModeSwitch(context.strip);
        // The choice offers two models: "PEQ / FBA" maps to 1 and "GEQ" maps to 0.
        Parameter<Integer> modeParam = factory.intParamWith(context.params.modelParam(), 1,
                () -> new ChoiceParam("Model", new Choice[]{
                        new Choice("PEQ / FBA", 1, 1),
                        new Choice("GEQ", 0, 0)}));
        modeSwitch.setParameter(modeParam);
        // All three sections must exist before selectModel runs, because it dereferences each of
        // them.
        modeSwitch.geqSection = new GainArrayFactory(context).create();
        modeSwitch.peqSection = new BandShapeFactory(context).create();
        modeSwitch.fbaSection = new FbaSectionFactory(context).create();
        modeParam.addListener((ParameterListener) modeSwitch);
        // This call applies the parameter's current value so that the strip starts in the matching
        // EQ. After that, changes arrive through the listener.
        modeSwitch.selectModel(modeParam.get());
        return modeSwitch;
    }
}
