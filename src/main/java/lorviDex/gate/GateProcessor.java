/*
 * Dynamics section of a channel strip whose processing stage is picked by a model parameter. The
 * constructor creates the on switch, the model string and nine numbered band values under the
 * ".gate" path. It wraps the model string in a ChoiceBinding over modelIds and installs the
 * matching Control stage on the route. The processor listens to that binding, so later model
 * notifications rebuild the stage through applyMode. Band selection maps band 0 to model 0 and
 * band 4 to model 1.
 */
package lorviDex.gate;

import lorviDex.binding3.ChoiceBinding;
import lorviDex.binding3.BindingFactory;
import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.channelstrip.SendBuilder;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.convert.Context;
import lorviDex.params.ParameterFactory;
import lorviDex.strips.ChannelStrip;
import lorviDex.mixer.MixerRanges;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.control.Control;
import lorviDex.bus.Bus;

public final class GateProcessor extends BaseChannelStrip implements ParameterListener {
    /**
     * createState returns this same instance on every call.
     */
    final Bus state = new Bus();
    /**
     * Position in this array is the model index used by createProcessor and createModel.
     */
    private static final String[] modelIds = {"GATE", "DUCK", "E88", "9000G", "D241", "DS902", "WAVE", "DEQ", "WARM", "76LA", "LA", "RIDE", "PSE", "CMB"};

    public GateProcessor(ChannelModule channelModule, ChannelStrip channelStrip) {
        super((MixerRanges) channelModule.settings, channelStrip);
        // Attaches a send built under the ".gatesc" path suffix.
        setSend(new SendBuilder(channelModule, ".gatesc").build());
        String basePath = channelModule.pathBuilder.basePath();
        ControlRegistry controlRegistry = channelModule.timer;
        ParameterFactory parameterFactory = channelModule.session.parameterFactory;
        Parameter<Boolean> enable = parameterFactory.create(basePath + ".gate.on", false);
        this.setOn(enable);
        controlRegistry.register(enable);
        Parameter<String> mode = parameterFactory.create(basePath + ".gate.mdl", "GATE");
        controlRegistry.register(mode);
        // Maps the stored model string to its index in modelIds and uses createModel for the
        // choice list.
        modelParam = new ChoiceBinding(mode, modelIds, GateProcessor::createModel);
        bind(lorviDex.dynamics2.ParamIds.MODE, modelParam);

        // Nine band values with paths ".gate.1" to ".gate.9" (index plus one), each defaulting to
        // 0.0.
        BindingFactory[] parameterBindings = new BindingFactory[9];
        for (int i = 0; i < parameterBindings.length; i++) {
            BindingFactory parameterBuffer = new BindingFactory(controlRegistry, basePath + ".gate." + (i + 1), 0.0f);
            controlRegistry.register(parameterBuffer);
            parameterBindings[i] = parameterBuffer;
        }
        Object key = "gate";
        // Only the seventh value (path ".gate.7") gets the "gate" attribute, set to null.
        parameterBindings[6].setAttribute(key, (Object) null);
        setBands(parameterBindings);

        // The listener is attached first, then the stage for the current model is installed
        // immediately so the route has one from construction on.
        modelParam.addListener((ParameterListener) this);
        applyMode(modelParam.getValue());
    }

    private void applyMode(Integer integer) {
        Control stage = createProcessor(integer);
        route.setGate(stage);
    }

    // Index follows the order of modelIds and the choices in createModel()
    private Control createProcessor(int i) {
        // An index outside 0 to 13 returns null, which applyMode then sets as the route's gate
        // stage.
        switch (i) {
            case  0:
            return new GateModel(this);
            case  1:
            return new GateModel.Ducker(this);
            case  2:
            return new Even88Gate(this);
            case  3:
            return new Soul9000Gate(this);
            case  4:
            return new DrawMore241(this);
            case  5:
            return new Bdx902DeEsser(this);
            case  6:
            return new WaveDesigner(this);
            case  7:
            return new DynamicEq(this);
            case  8:
            return new SoulWarmthPre(this);
            case  9:
            return new Limiter76(this);
            case 10:
                return new LaLeveler(this, 0);
            case 11:
            return new AutoRider(this);
            case 12:
            return new PseGate(this);
            case 13:
            return new PseLaCombo(this);
            default:
            return null;
        }
    }

    static Context createModel() {
        // Each choice uses its index for both numbers, in the same order as modelIds.
        return new ChoiceParam("Model", new Choice[]{new Choice("Gate", 0, 0), new Choice("Ducker", 1, 1),new Choice("Even 88 Gate", 2, 2), new Choice("Soul 9000 Gate", 3, 3), new Choice("Draw More 241", 4, 4), new Choice("BDX902 DeEsser", 5, 5), new Choice("Wave Designer", 6, 6), new Choice("Dynamic EQ", 7, 7), new Choice("Soul Warmth Pre", 8, 8), new Choice("76 Limiter Amp", 9, 9), new Choice("LA Leveler", 10, 10), new Choice("Auto Rider", 11, 11), new Choice("PSE", 12, 12), new Choice("PSE / LA", 13, 13)});
    }

    @Override
    public final  Parameter<Float> getLevel() {
        // No level parameter is exposed for this section.
        return null;
    }

    @Override
    public final Bus createState() {
        return state;
    }

    @Override
    public final int getSelectedBand() {
        // Model 0 reports band 0; every other model, including 1, reports band 4.
        if(modelParam.getValue().intValue() == 0) {
            return 0;
        } else if(modelParam.getValue().intValue() == 1) {
            return 4;
        } else return 4;
    }

    @Override
    public final boolean isBandSelected(int value) {
        // Only bands 0 and 4 are selectable; all others report false.
        if(value == 0 || value == 4) {
            return true;
        }return false;
    }

    @Override
    public final void selectBand(int newMode) {
        // Band 0 selects model 0 and band 4 selects model 1; any other value leaves the model
        // unchanged.
        if(newMode == 0) {
            modelParam.setValue(0, this);
        } else if(newMode == 4) {
            modelParam.setValue(1, this);
        }
    }

    @Override
    public final void dataChanged(Object oldVal, Object newVal) {
        // Called through the listener registered in the constructor; rebuilds the stage via
        // applyMode from the value passed in.
        applyMode((Integer)oldVal);
    }
}
