/*
 * Builds each part of one channel's panel strip. Nearly every part is made only when the shared
 * LayoutCalculator reports the matching feature, and is null otherwise. Each override delegates to
 * a builder constructed with this node, so the builders reach the node's metrics, factory, timer
 * and settings through it. Parameters created here are registered with the timer right after they
 * are created. The initial strip is mono for targets whose id is 8 and comes from the base class
 * otherwise.
 */
package lorviDex.layout2;

import lorviDex.param.Parameter;
import lorviDex.band.BandGroup;
import lorviDex.channels3.Channel;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.itemtree.MenuItem;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.menu.ModelNode;
import lorviDex.mixer5.ChannelSelector;
import lorviDex.mixer5.GainLinkBuilder;
import lorviDex.mixer5.GroupBuilder;
import lorviDex.mixer5.InputRoutingBuilder;
import lorviDex.mixer5.ModeStrip;
import lorviDex.mixer5.MuteSendsBuilder;
import lorviDex.mixer5.OptionBuilder;
import lorviDex.mixer5.OutputRoutingBuilder;
import lorviDex.mixer5.PanSendsBuilder;
import lorviDex.mixer5.SendsBuilder;
import lorviDex.mixer5.StyleBuilder;
import lorviDex.mixer5.TapSettings;
import lorviDex.notes.NoteMapping;
import lorviDex.send2.ChannelStripBuilder;

public final class PanelNode extends BasePanelNode {

    public PanelNode(PanelNodeProvider provider, Channel target, LayoutCalculator metrics) {
        super(provider, target, metrics);
    }

    @Override
    public final ChannelStrip createInitialState() {
        // For id 8 the base method is bypassed, so the metrics selection is repeated here and the
        // routing of the mono strip is left untouched.
        if (target.id == 8) {
            metrics.select(target);
            metrics.setFrame(count);
            return new ChannelStrip.Mono(false);
        } else {
            return super.createInitialState();
        }
    }

    @Override
    public final void onBuilt(ChannelStrip strip) {
        // Sends are installed as the preamp only when the strip has none yet, so an existing
        // preamp is kept.
        if (metrics.hasFeature(6) && strip.preamp == null) {
            strip.setPreamp(new SendsBuilder(this).build());
        }
        if (metrics.hasFeature(21)) {
            // The bus-config panel is exposed as a menu item with key busCfg, category 2 and a
            // label before it joins the strip's listeners.
            TapSettings panel = new TapSettings(this);
            MenuItem item = panel.asItem();
            item.key = "busCfg";
            item.category = 2;
            item.label = "Bus config";
            strip.listeners.add(panel, false);
        }
    }

    @Override
    public final Parameter<Boolean> createEnabledGate() {
        // Without the feature no gate exists and null is returned. With it, a boolean parameter
        // defaulting to false is created at the path the metrics derive.
        if (metrics.hasFeature(23)) {
            Parameter<Boolean> active = node.factory.create(metrics.cfgPathFromType(), false);
            timer.register(active);
            return active;
        } else {
            return null;
        }
    }

    @Override
    public final RouteTarget createConfig() {
        RouteTarget selector = new RouteTarget(total, target);
        // Only targets with id 6 or 3 start selected.
        if (target.id == 6 || target.id == 3) {
            selector.selected = true;
        }
        return selector;
    }

    @Override
    public final ControlGroup createBody() {
        // The display name is the short name plus the one-based count, so count 0 gives the suffix
        // 1.
        ChannelSelector strip = new ChannelSelector(this, target.shortName + " " + (count + 1));
        if (metrics.hasFeature(24)) {
            // Three parameters use consecutive ids starting at base plus the section offset. The
            // input defaults to 1000 + count, the level to 2000 + count and the enabled flag to
            // true, so count 2 gives the defaults 1002 and 2002.
            Parameter<Integer> targetChannel = node.factory.create(String.valueOf(metrics.base + metrics.sectionOffset(24)), 1000 + count, new NoteMapping.NoteFromCc(node, result, 0));
            timer.register(targetChannel);
            strip.setInput(targetChannel, null);
            strip.level = node.factory.create(String.valueOf(metrics.base + metrics.sectionOffset(24) + 1), 2000 + count, new NoteMapping.NoteFromCc(node, result, 1));
            timer.register(strip.level);
            // The level is also exposed through a separate child node in category 14, and the
            // enabled flag as a checkable item in the same category.
            ModelNode srcAlleyGain = new ModelNode("alt");
            srcAlleyGain.bind(((ParamIds.Kind) null).primary, strip.level).setCheckable(false).clearCollapsed().setSeparator().category = 14;
            strip.addChild(srcAlleyGain, false);
            strip.enabled = node.factory.create(String.valueOf(metrics.base + metrics.sectionOffset(24) + 2), true);
            timer.register(strip.enabled);
            MenuItem srcFader = strip.bind("src.on", strip.enabled).setCheckable(true);
            srcFader.category = 14;
            srcFader.setSeparator();
        }
        return strip;
    }

    @Override
    public final DynamicsDevice createRaw() {
        if (metrics.hasFeature(0)) {
            StyleBuilder wave = new StyleBuilder(this);
            // The style binding to settings.styleMode is attached only when feature 6 is also
            // present.
            if (metrics.hasFeature(6)) {
                wave.binding = new StyleBuilder.Binding(this, settings.styleMode, false);
            }
            return wave.build();
        } else {
            return null;
        }
    }

    @Override
    public final ChannelStripBuilder<?> createHeader() {
        // The header builder is always created, with no feature check.
        return new OutputRoutingBuilder(this);
    }

    @Override
    public final Control createInput() {
        if (metrics.hasFeature(7)) {
            return new PanSendsBuilder(this).build();
        } else {
            return null;
        }
    }

    @Override
    public final Control createLayer() {
        if (metrics.hasFeature(8)) {
            return new MuteSendsBuilder(this).build();
        } else {
            return null;
        }
    }

    @Override
    public final BandGroup createLayout() {
        if (metrics.hasFeature(9)) {
            return new ModeStrip(this);
        } else {
            return null;
        }
    }

    @Override
    public final BandShape createCondition() {
        if (metrics.hasFeature(19)) {
            return new InputRoutingBuilder(this);
        } else {
            return null;
        }
    }

    @Override
    public final LevelPanBase createDelay() {
        if (metrics.hasFeature(20)) {
            return new GainLinkBuilder(this);
        } else {
            return null;
        }
    }

    @Override
    public final ChannelGroup createGroups() {
        // Null is returned only when both features are absent. Otherwise mute groups are created
        // before dca groups, and one group device is built.
        boolean dca = metrics.hasFeature(13);
        boolean mute = metrics.hasFeature(11);
        if (!dca && !mute) {
            return null;
        }
        GroupBuilder builder = new GroupBuilder(this);
        if (mute) {
            builder.createMuteGroups();
        }
        if (dca) {
            builder.createDcaGroups();
        }
        return builder.build();
    }

    @Override
    public final SwitchDevice createExtra() {
        if (metrics.hasFeature(4)) {
            return new OptionBuilder(this);
        } else {
            return null;
        }
    }
}
