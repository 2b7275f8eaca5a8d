/*
 * Builds one mixer channel strip as a stage of a larger pipeline. Each create* override returns
 * one section of the strip, or null to leave that section out. Most sections appear only when the
 * ProcessorTable, built from the device profile and the model layout, reports the matching feature
 * index as enabled. The EQ and dynamics creators test their indexes in a fixed order, so the first
 * enabled index wins. Once the strip exists, onBuilt adds bus config, pre and post inserts, extras
 * and a processor parameter to its menu and points its toggle binding at the strip's state store.
 */
package lorviDex.channelmodule;

import lorviDex.band.BandGroup;
import lorviDex.binding3.ToggleBinding;
import lorviDex.channels3.Channel;
import lorviDex.channelstrip.BasicEqBands;
import lorviDex.channelstrip.BusConfigSection;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.channelstrip.EqBandsBase;
import lorviDex.channelstrip.ExtendedEqBands;
import lorviDex.channelstrip.InsertBuilder;
import lorviDex.channelstrip.LinkSectionBuilder;
import lorviDex.channelstrip.ModeControl;
import lorviDex.channelstrip.ResetBuilder;
import lorviDex.channelstrip.SendBuilder;
import lorviDex.channelstrip.TagList;
import lorviDex.control.StripController;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.dynamics.BasicDynamicsProcessor;
import lorviDex.dynamics.DynamicsProcessor;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics2.ProcessorSection;
import lorviDex.eq.ChannelExtras;
import lorviDex.eq.EqProcessor;
import lorviDex.gate.GateProcessor;
import lorviDex.channel11.ChannelBuilder;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelNode;
import lorviDex.mixchannel.ChannelController;
import lorviDex.mixchannel.ChannelState;
import lorviDex.routing3.ProcessorTable;
import lorviDex.model.MixerModel;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.wingnet.ParamPaths;
import lorviDex.pipeline.StageBuilder;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;
import lorviDex.wingmix.WingDevice;

public final class ChannelModule extends StageBuilder<MixerModel<?>> {
    /**
     * Every parameter path this module and its section builders create starts with basePath() from
     * this object.
     */
    public final ParamPaths pathBuilder = new ParamPaths(this);
    /**
     * Decides which optional sections this channel gets; every isEnabled call passes this module
     * and a feature index.
     */
    public final ProcessorTable featureFlags;
    /** The channel type being built; the send builder reads its send slots from it. */
    public final Channel cluster = target;
    /** The layout and value factory of the model, as the WING builders read them. */
    public final lorviDex.session.DeviceSession session = new lorviDex.session.DeviceSession(node);

    public ChannelModule(ChannelModuleFactory factory, Channel channel) {
        super(factory, channel);
        // Casts node to MixerModel and its profile to WingDevice, so a model whose profile is not
        // a WingDevice fails here with ClassCastException.
        this.featureFlags = new ProcessorTable((WingDevice) ((MixerModel) node).profile, node.layout());
    }

    @Override
    public final RouteTarget createConfig() {
        RouteTarget route = new RouteTarget(total, target);
        // The route starts with this channel's own id as its current target.
        route.current = target.id;
        return route;
    }

    @Override
    public final DynamicsDevice createRaw() {
        // When feature 1 is off, this returns null and the raw section is left out.
        if (featureFlags.isEnabled(this, 1)) {
            return new lorviDex.channelstrip.ChannelBuilder(this).build();
        }
        return null;
    }

    @Override
    public final ModelNode createRawGate() {
        if (featureFlags.isEnabled(this, 0)) {
            return new GateProcessor(this, result);
        }
        return null;
    }

    @Override
    public final StripController createController() {
        return new ChannelController(result);
    }

    @Override
    public final ModelNode createRawEq() {
        // Checks run in the order 6, 8, 9, 7, and the first enabled index wins; for example, with
        // 8 and 7 both on, the strip gets BasicEqBands rather than the six-band ExtendedEqBands.
        if (featureFlags.isEnabled(this, 6)) {
            return new EqProcessor(this, result, new EqBandsBase(4), EqProcessor::fourBandCurve);
        }
        if (featureFlags.isEnabled(this, 8)) {
            // BasicEqBands is the only EQ variant here that gets no curve function.
            return new EqProcessor(this, result, new BasicEqBands(), null);
        }
        if (featureFlags.isEnabled(this, 9)) {
            return new EqProcessor(this, result, new EqBandsBase(4), EqProcessor::fourBandAltCurve);
        }
        if (featureFlags.isEnabled(this, 7)) {
            return new EqProcessor(this, result, new ExtendedEqBands(), EqProcessor::sixBandCurve);
        }
        return null;
    }

    @Override
    public final ModelNode createRawDyn() {
        // Checks run first-wins in the order 10, 12, 11. Indexes 10 and 11 both build a send under
        // the .dynsc suffix, and 11 differs only in marking that send postFader.
        if (featureFlags.isEnabled(this, 10)) {
            return new DynamicsProcessor(this, this.result, new SendBuilder(this, ".dynsc").build());
        }
        if (featureFlags.isEnabled(this, 12)) {
            return new BasicDynamicsProcessor(this, this.result);
        }
        if (featureFlags.isEnabled(this, 11)) {
            SendBuilder builder = new SendBuilder(this, ".dynsc");
            builder.postFader = true;
            return new DynamicsProcessor(this, this.result, builder.build());
        }
        return null;
    }

    @Override
    public final Control createInput() {
        return null;
    }

    @Override
    public final ControlGroup createBody() {
        // The link builder always adds name, colour and icon; feature 3 decides whether input
        // routing is added as well.
        LinkSectionBuilder builder = new LinkSectionBuilder(this, featureFlags.isEnabled(this, 3));
        return builder.createLinkSettings();
    }

    @Override
    public final ChannelGroup createGroups() {
        // Feature 4 controls both this groups section and the tag list set in onBuilt.
        if (featureFlags.isEnabled(this, 4)) {
            return new ResetBuilder(this).build();
        }
        return null;
    }

    @Override
    public final BandShape createCondition() {
        return null;
    }

    @Override
    public final ChannelStripBuilder<?> createHeader() {
        return new ChannelBuilder(this);
    }

    @Override
    public final void onBuilt(ChannelStrip result) {
        // The cast relies on the strip having come from createInitialState, which returns a
        // ChannelState in every branch.
        ChannelState firstStrip = (ChannelState) result;
        ChannelState result2 = firstStrip;
        firstStrip.tags = this.featureFlags.isEnabled(this, 4) ? new TagList(this) : null;
        ModelNode busCfg = null;
        if (this.featureFlags.isEnabled(this, 5)) {
            BusConfigSection cfg = new BusConfigSection(this);
            // Bus mode is enabled for every channel type except id 7, which gets it only when the
            // device capabilities include 7.
            if (this.target.id != 7 || ((WingDevice) ((MixerModel) this.node).profile).capabilities.has(7)) {
                cfg.busModeEnabled = true;
            }
            busCfg = cfg.createBusConfig();
        }
        // busCfg stays null when feature 5 is off, so nothing is added to the menu.
        if (busCfg != null) {
            result2.menu.addChild(busCfg, false);
        }
        InsertEffect primary2 = null;
        // Feature 13 gives the pre insert and feature 14 the post insert; they are checked
        // independently, so a strip may have either, both or neither.
        if (this.featureFlags.isEnabled(this, 13)) {
            primary2 = new InsertBuilder(this).build();
        }
        InsertEffect secondary = null;
        if (this.featureFlags.isEnabled(this, 14)) {
            InsertBuilder builder = new InsertBuilder(this);
            builder.postInsert = true;
            secondary = builder.build();
        }
        // pre and post are assigned even when null, so a disabled insert leaves the field empty.
        result2.pre = primary2;
        if (primary2 != null) {
            MenuItem item = primary2.item();
            item.label = "Pre insert";
            item.layout().category = 15;
            result2.menu.addChild(primary2, ((ParamIds.Insert) null).expanded);
        }
        result2.post = secondary;
        if (secondary != null) {
            MenuItem item2 = secondary.item();
            item2.key = "postIns";
            item2.label = "Post insert";
            item2.layout().category = 15;
            result2.menu.addChild(secondary, false);
        }
        result2.extras = this.featureFlags.isEnabled(this, 15) ? new ChannelExtras(this) : null;
        if (result2.source != null) {
            result2.selection.set((Object) null);
        }
        if (result2.strip != null) {
            ((ToggleBinding) result2.toggle.binding).target = result2.strip.stateStore;
        }
        // Feature 18 adds a parameter under the .proc suffix, starting at "IGED". It is registered
        // with the timer like the solo parameter and shown as visible but not editable.
        if (this.featureFlags.isEnabled(this, 18)) {
            Parameter param = ((MixerModel) this.node).parameters.create(this.pathBuilder.basePath() + ".proc", "IGED", new Option[0]);
            this.timer.register(param);
            MenuItem item3 = result2.menu.putNamed("proc", param);
            item3.category = 2;
            item3.options().editable(false).visible(true);
        }
    }

    public final String computeGate() {
        // Builds the default display name from the channel type name, a space and this channel's
        // label; for example, name "CH" and label "3" give "CH 3". LinkSectionBuilder uses this
        // value for the name entry.
        return this.target.name + " " + this.label;
    }

    @Override
    public final Parameter<Boolean> createEnabledGate() {
        // Creates a boolean parameter under the .$solo suffix, starting false, and registers it
        // with the timer before returning it.
        Parameter param = ((MixerModel) this.node).parameters.create(this.pathBuilder.basePath() + ".$solo", false);
        this.timer.register(param);
        return param;
    }

    @Override
    public final LevelPanBase createDelay() {
        // Either feature 16 or feature 17 yields a ModeControl; with neither, no delay section is
        // built.
        if (this.featureFlags.isEnabled(this, 16)) {
            return new ModeControl(this);
        }
        if (this.featureFlags.isEnabled(this, 17)) {
            return new ModeControl(this);
        }
        return null;
    }

    @Override
    public final BandGroup createLayout() {
        return null;
    }

    @Override
    public final ProcessorSection createProcessorSection() {
        return null;
    }

    @Override
    public final ChannelStrip createInitialState() {
        // Channel type 8 gets a ChannelState whose isReadOnly always returns true; every other
        // type gets a plain ChannelState.
        if (this.target.id == 8) {
            return new ChannelState() {
                @Override
                public final boolean isReadOnly() {
                    return true;
                }
            };
        }
        return new ChannelState();
    }
}
