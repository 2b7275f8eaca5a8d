/*
 * Switches a channel strip's dynamics between a standard compressor and model variants. The
 * factory fills the package-private fields, then calls setModeSource and applyMode; afterwards
 * each change of the mode parameter arrives through dataChanged. applyMode converts the mode
 * through the mode source's context. For models 1 to 10 it builds a fresh Compressor and hands it
 * to the strip; for any other value it hands over the standard settings. Model compressors share
 * on, bus and side chain with settings and reuse its controls, often wrapped in a RoutingEntry
 * with a range from paramStore, so several models read the same parameters.
 */
package lorviDex.strip;

import lorviDex.strips.ChannelStrip;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ChoiceControl;
import lorviDex.control.DiscreteControl;
import lorviDex.binding.Routing.RoutingEntry;
import lorviDex.mode.ModeSelectable;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.routing.RoutingSpec;
import lorviDex.control.Compressor;

public final class CompressorModeController extends ModelNode implements ParameterListener, ModeSelectable {

    /**
     * CompressorFactory fills these before the first applyMode, and the model cases below read
     * them.
     */
    Parameter<Integer> optMode;
    Parameter<Float> peakReduction;
    Parameter<Float> fetInputGain;
    Parameter<Float> fetOutputGain;
    Parameter<Float> britMakeup;
    Parameter<Float> clRecovery;
    Parameter<Float> compression160;
    Parameter<Float> everGainReduction;
    Parameter<Float> timeConstant;
    Parameter<Integer> tbMode;
    Parameter<Integer> compMode;
    /**
     * settings is the standard compressor: the default dynamics and the source of the on switch,
     * bus and side chain copied into every model.
     */
    Compressor settings;
    private Parameter<Integer> modeSource;

    /**
     * sink receives the chosen Compressor through setDynamics on every applyMode call.
     */
    private final ChannelStrip sink;

    /**
     * paramStore supplies, by key, the ranges that RoutingEntry and ChoiceControl wrap around
     * shared parameters.
     */
    private final RoutingSpec paramStore;

    public CompressorModeController(ChannelStrip sink, RoutingSpec paramStore) {
        this.sink = sink;
        this.paramStore = paramStore;
    }

    /**
     * The source is kept here as well as passed to the interface default, because getModeSource
     * and applyMode read this field.
     */
    @Override
    public final void setModeSource(Parameter<Integer> source) {
        ModeSelectable.super.setModeSource(source);
        modeSource = source;
    }

    @Override
    public final Parameter<Integer> getModeSource() {
        return modeSource;
    }

    // Each compressor model gets its own compressor sharing on, bus and side chain with the standard settings.
    public final void applyMode(Integer mode) {
        Compressor comp;
        // The raw mode goes through the mode source's context before the int cast. For example, a
        // value that converts to 3 selects the third model, while a converted 0, a negative value
        // or anything above 10 reaches default.
        switch ((int) modeSource.getContext().toValue(mode)) {
           case 1:
               comp = new Compressor();
               comp.setOn(settings.getOn());
               comp.bus = settings.bus;
               comp.setSidechain(settings.getSidechain());
               comp.setGain(new RoutingEntry(settings.getGain(), paramStore.lookup("tubeGain")));
               // Case 1 gives the mode control a fixed two-entry choice over compMode, Comp at 0
               // and Limit at 1, and uses peakReduction as threshold.
               comp.setMode(new RoutingEntry(compMode, new ChoiceParam("Mode",
                       new Choice[]{new Choice("Comp", 0, 0), new Choice("Limit", 1, 1)})));
               comp.setThreshold(new RoutingEntry(peakReduction, paramStore.lookup("peakReduc")));
               sink.setDynamics(comp);
               break;
               
           case 2:
               comp = new Compressor();
               comp.setOn(settings.getOn());
               comp.bus = settings.bus;
               comp.setSidechain(settings.getSidechain());
               comp.setAttack(settings.getAttack());
               comp.setRelease(settings.getRelease());
               // Case 2 uses fetOutputGain directly as gain and fetInputGain as threshold. Its
               // ratio becomes a discrete control over the standard ratio with the fetCompRatio
               // choices.
               comp.setGain(fetOutputGain);
               comp.setThreshold(fetInputGain);
               comp.setRatio(new DiscreteControl(new ChoiceControl(settings.getRatio(), paramStore.lookup("fetCompRatio"))));
               sink.setDynamics(comp);
               break;
               
           case 3:
               comp = new Compressor();
               comp.setOn(settings.getOn());
               comp.bus = settings.bus;
               comp.setSidechain(settings.getSidechain());
               comp.setThreshold(new RoutingEntry(settings.getThreshold(), paramStore.lookup("britCompThr")));
               comp.setAttack(new RoutingEntry(settings.getAttack(), paramStore.lookup("britCompAtt")));
               comp.setRelease(new RoutingEntry(settings.getRelease(), paramStore.lookup("britCompRel")));
               comp.setRatio(new RoutingEntry(settings.getRatio(), paramStore.lookup("britCompRatio")));
               // Case 3 routes threshold, attack, release and ratio from settings and takes
               // britMakeup directly as gain.
               comp.setGain(britMakeup);
               sink.setDynamics(comp);
               break;
               
           case 4:
               comp = new Compressor();
               comp.setOn(settings.getOn());
               comp.bus = settings.bus;
               comp.setSidechain(settings.getSidechain());
               // Case 4 uses clRecovery as release and sets no attack.
               comp.setRelease(clRecovery);
               comp.setThreshold(new RoutingEntry(settings.getThreshold(), paramStore.lookup("clCompThr")));
               comp.setRatio(new RoutingEntry(settings.getRatio(), paramStore.lookup("clCompRatio")));
               comp.setGain(new RoutingEntry(settings.getGain(), paramStore.lookup("clCompGain")));
               sink.setDynamics(comp);
               break;
               
           case 5:
               comp = new Compressor();
               comp.setOn(settings.getOn());
               comp.bus = settings.bus;
               comp.setSidechain(settings.getSidechain());
               comp.setThreshold(new RoutingEntry(settings.getThreshold(), paramStore.lookup("160CompThr")));
               // Case 5 uses compression160 as ratio.
               comp.setRatio(compression160);
               comp.setGain(new RoutingEntry(settings.getGain(), paramStore.lookup("160CompGain")));
               sink.setDynamics(comp);
               break;
               
           case 6:
               comp = new Compressor();
               comp.setOn(settings.getOn());
               comp.bus = settings.bus;
               comp.setSidechain(settings.getSidechain());
               // Case 6 uses everGainReduction as threshold and turns attack and release into
               // discrete choices over the standard attack and release.
               comp.setThreshold(everGainReduction);
               comp.setGain(new RoutingEntry(settings.getGain(), paramStore.lookup("everCompGain")));
               comp.setAttack(new DiscreteControl(new ChoiceControl(settings.getAttack(), paramStore.lookup("everCompAtt"))));
               comp.setRelease(new DiscreteControl(new ChoiceControl(settings.getRelease(), paramStore.lookup("everCompRel"))));
               sink.setDynamics(comp);
               break;
               
           case 7:
               comp = new Compressor();
               comp.setOn(settings.getOn());
               comp.bus = settings.bus;
               comp.setSidechain(settings.getSidechain());
               comp.setThreshold(new RoutingEntry(settings.getThreshold(), paramStore.lookup("fcCompThr")));
               comp.setGain(new RoutingEntry(settings.getGain(), paramStore.lookup("fcCompGain")));
               // Case 7 uses timeConstant as attack and sets neither release nor ratio.
               comp.setAttack(timeConstant);
               sink.setDynamics(comp);
               break;
               
           case 8:
               comp = new Compressor();
               comp.setOn(settings.getOn());
               comp.bus = settings.bus;
               comp.setSidechain(settings.getSidechain());
               comp.setGain(new RoutingEntry(settings.getGain(), paramStore.lookup("tbCompGain")));
               comp.setThreshold(new RoutingEntry(settings.getThreshold(), paramStore.lookup("tbCompThr")));
               comp.setAttack(new RoutingEntry(settings.getAttack(), paramStore.lookup("tbCompAtt")));
               comp.setRelease(new RoutingEntry(settings.getRelease(), paramStore.lookup("tbCompRel")));
               comp.setRatio(new RoutingEntry(settings.getRatio(), paramStore.lookup("tbCompRatio")));
               // Case 8 routes all five standard controls and uses the tbMode choice control built
               // by the factory as its mode.
               comp.setMode(tbMode);
               sink.setDynamics(comp);
               break;
               
           case 9:
               comp = new Compressor();
               comp.setOn(settings.getOn());
               comp.bus = settings.bus;
               comp.setSidechain(settings.getSidechain());
               comp.setThreshold(new RoutingEntry(settings.getThreshold(), paramStore.lookup("rc5CompThr")));
               comp.setAttack(new RoutingEntry(settings.getAttack(), paramStore.lookup("rc5CompAtt")));
               comp.setRelease(new RoutingEntry(settings.getRelease(), paramStore.lookup("rc5CompRel")));
               // Case 9 shares britMakeup with case 3, here with the rc5CompGain range, so both
               // models read the same makeup parameter.
               comp.setGain(new RoutingEntry(britMakeup, paramStore.lookup("rc5CompGain")));
               sink.setDynamics(comp);
               break;
               
           case 10:
               comp = new Compressor();
               comp.setOn(settings.getOn());
               comp.bus = settings.bus;
               comp.setSidechain(settings.getSidechain());
               comp.setThreshold(new RoutingEntry(settings.getThreshold(), paramStore.lookup("vt1CompThr")));
               comp.setAttack(new RoutingEntry(settings.getAttack(), paramStore.lookup("vt1CompAtt")));
               comp.setRelease(new RoutingEntry(settings.getRelease(), paramStore.lookup("vt1CompRel")));
               comp.setGain(new RoutingEntry(settings.getGain(), paramStore.lookup("vt1CompGain")));
               // Case 10 routes all five standard controls through vt1 ranges and sets no mode.
               comp.setRatio(new RoutingEntry(settings.getRatio(), paramStore.lookup("vt1CompRatio")));
               sink.setDynamics(comp);
               break;

           // Any other converted value, including 0, hands the strip settings itself rather than a
           // new Compressor.
           default:
               // standard compressor
               sink.setDynamics(settings);
               break;
        }
    }

    @Override
    public final void dataChanged(Object value, Object source) {
        // The source argument is ignored, and value must be an Integer: the raw mode that
        // applyMode then converts.
        applyMode((Integer) value);
    }
}
