/*
 * Builds the compressor section of one channel strip. create() makes one parameter per path under
 * the channel's base path and registers each. The standard parameters go into a Compressor that
 * becomes the controller's settings, while model-specific parameters go straight into
 * CompressorModeController fields. A separate limiter node is added to the channel result's
 * listeners. Last, a model choice parameter is made, installed as the controller's mode source
 * with the controller as its listener, and applied once, so the strip carries dynamics for the
 * stored model before any change arrives.
 */
package lorviDex.strip;

import lorviDex.bus.Bus;
import lorviDex.control.ChoiceControl;
import lorviDex.derived.BooleanToFloat;
import lorviDex.convert.Context;
import lorviDex.itemtree.MenuItem;
import lorviDex.mode.ModeSelectable;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.protocol.ChannelPaths;
import lorviDex.routing14.ChannelRouting;
import lorviDex.control.Compressor;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ParamIds;

public final class CompressorFactory extends ControlBase<ModeSelectable, ChannelRouting> {

    public CompressorFactory(ChannelRouting channel) {
        super(channel);
    }

    /**
     * Order matters here. Every controller field and settings must be set before the applyMode
     * call at the end, because each model case reads them. setModeSource must also come before it,
     * because applyMode converts the mode through the mode source's context.
     */
    public final ModeSelectable create() {
        // The controller gets the channel result as the strip it sets dynamics on, and spec as the
        // store it looks model ranges up in.
        CompressorModeController controller = new CompressorModeController(channel.result, spec);

        Compressor comp = new Compressor();   
        // A Bus is created only when the route table reports support for this device type; every
        // model case later copies whatever comp.bus then holds.
        if( channel.routeTable.supports(channel.deviceType, 12))
            comp.bus = new Bus();
        // Each path is the channel's base path plus a fixed suffix, so the same suffix gives a
        // distinct path for each channel prefix.
        Parameter on = this.params.create(channel.pathPrefix.getBasePath() + "/comp/on", false);
        comp.setOn(on);
        registry.register(on);

        // These float parameters start at 0.5f and take their ranges from spec; the controller
        // later shares these same objects into its model compressors.
        Parameter threshold = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/threshold", 0.5f, spec.threshold);
        comp.setThreshold(threshold);
        registry.register(threshold);

        Parameter ratio = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/ratio", 0.5f, spec.ratio);
        comp.setRatio(ratio);
        registry.register(ratio);

        Parameter gain = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/gain", 0.5f, spec.gain);
        comp.setGain(gain);
        registry.register(gain);

        Parameter attack = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/attack", 0.5f, spec.attack);
        comp.setAttack(attack);
        registry.register(attack);

        Parameter release = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/release", 0.5f, spec.release);
        comp.setRelease(release);
        registry.register(release);

        Parameter autotime = this.params.create(channel.pathPrefix.getBasePath() + "/comp/automode", false);
        registry.register(autotime);
        // Auto time has no dedicated setter, so it is bound by its ParamIds key and given a
        // display label.
        comp.bind(ParamIds.AUTO_TIME, autotime).label = "Auto Time";

        Parameter softKnee = this.params.create(channel.pathPrefix.getBasePath() + "/comp/softknee", false);
        registry.register(softKnee);
        comp.bind(ParamIds.SOFT_KNEE, softKnee);
        // The knee control is the soft-knee switch seen through a BooleanToFloat with factor 1f.
        comp.setKnee(new BooleanToFloat(softKnee, 1f));

        // add side chain filter
        SidechainBuilder sidechain = new SidechainBuilder(channel, new KeyFilterPaths(channel.pathPrefix));
        // The side chain is enabled only when the route table supports it for this device type,
        // and the one built here is shared by every model.
        sidechain.sidechainEnabled = channel.routeTable.supports(channel.deviceType, 18);
        comp.setSidechain(sidechain.build());

        // settings is what applyMode falls back to for any mode outside 1 to 10, and the source of
        // the on switch, bus and side chain copied into each model.
        controller.settings = comp;

        // now the alternate modes
        controller.optMode = this.params.intParam(channel.pathPrefix.getBasePath() + "/opt/mode", 0);
        registry.register(controller.optMode);

        controller.compMode = this.params.intParam(channel.pathPrefix.getBasePath() + "/comp/mode", 0);
        registry.register(controller.compMode);

        // Model-only parameters start at 0.0f, except recovery and time constant at 0.5f, and each
        // takes its range from spec.lookup by key.
        controller.peakReduction = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/peak", 0.0f, spec.lookup("peakReduc"));
        registry.register(controller.peakReduction);

        controller.fetInputGain = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/input", 0.0f, spec.lookup("fetCompGainIn"));
        registry.register(controller.fetInputGain);

        controller.fetOutputGain = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/output", 0.0f, spec.lookup("fetCompGainOut"));
        registry.register(controller.fetOutputGain);
        
        controller.britMakeup = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/makeup", 0.0f, spec.lookup("britCompMakeup"));
        registry.register(controller.britMakeup);

        controller.clRecovery = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/recovery", 0.5f, spec.lookup("clCompRec"));
        registry.register(controller.clRecovery);

        controller.compression160 = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/compression", 0.0f, spec.lookup("160CompComp"));
        registry.register(controller.compression160);

        controller.everGainReduction = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/gainred", 0.0f, spec.lookup("everCompGr"));
        registry.register(controller.everGainReduction);

        controller.timeConstant = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/timeconstant", 0.5f, spec.lookup("fcCompTc"));
        registry.register(controller.timeConstant);

        // The raw parameter has no context; the ChoiceControl around it supplies the tbCompMode
        // choices, and only that wrapper is kept as tbMode.
        Parameter selectParam = this.params.floatParam(channel.pathPrefix.getBasePath() + "/comp/selectatrt", 0.5f, (Context) null);
        registry.register(selectParam);
        controller.tbMode = new ChoiceControl(selectParam, spec.lookup("tbCompMode"));

        // The limiter is its own node beside the compressor, and applyMode never replaces it, so
        // changing the model leaves the limiter threshold and switch in place.
        ModelNode limit = new ModelNode();
        MenuItem limitIt = limit.asItem();
        limitIt.key = "limit";
        limitIt.category = 5;
        limitIt.label = "Limiter";
        Parameter limitThr = params.floatParam(channel.pathPrefix.getBasePath() + "/limit/threshold", 1.0f, spec.lookup("limitThr"));
        registry.register(limitThr);
        limit.bind("limitThr", limitThr)
                .label = "Limit Thr";
        Parameter limitOn = params.create(channel.pathPrefix.getBasePath() + "/limit/limiteron", false);
        registry.register(limitOn);
        limit.bind("limitOn", limitOn)
                .label = "Limit On";
        channel.result.listeners.addChild(limit, false);

        Parameter<Float> modeSource = params.floatParam(channel.pathPrefix.getBasePath() + "/opt/compmodel", 0.0f, (Context) null);
        registry.register(modeSource);
        // The choices come through a lambda, so compModel is looked up from spec each time the
        // ChoiceControl calls it, not once here.
        ChoiceControl modeChoice = new ChoiceControl(modeSource, () -> {
            return spec.lookup("compModel");
        } );
        controller.setModeSource(modeChoice);
        // With the controller as listener, each later change of the model value reaches
        // dataChanged and so applyMode.
        modeChoice.setParameterListener((ParameterListener) controller);
        // Applies the stored model now, so the strip has dynamics before the first change.
        controller.applyMode(modeChoice.getValue());
        return controller;
    }

    /** Provide the names of the key filter in a sub-path */
    static final class KeyFilterPaths implements SidechainBuilder.ParamKeys {

        private final ChannelPaths paths;

        private KeyFilterPaths(ChannelPaths paths) {
            this.paths = paths;
        }

        @Override
        public final String freqName() {
            // The key filter frequency sits under /comp.
            return paths.getBasePath() + "/comp/keyfilter";
        }

        @Override
        public final String gainName() {
            // The gain name lies directly under the base path, with no /comp segment.
            return paths.getBasePath() + "/compkeysrc";
        }
    }
}
