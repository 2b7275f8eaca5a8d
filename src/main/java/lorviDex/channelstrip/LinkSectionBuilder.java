/*
 * Builds the LinkSettings group for a channel: a hidden link flag, the name, colour and icon, and,
 * when the constructor flag is set, the main and alternative input routing with its alt-source
 * switch and auto setting. Each parameter is created under the channel's base path and watched by
 * the timer. Name, colour and icon are wrapped in ConditionalValue so that SourceLinkListener can
 * later feed them from a selected source. The routing parameters are stored on the settings so
 * that its links() can pair each input with its group.
 */
package lorviDex.channelstrip;

import lorviDex.binding3.ChannelNameBinding;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.conditional.ConditionalValue;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.ParamIds;
import lorviDex.inputsource.SourceParams;
import lorviDex.itemtree.MenuItem;
import lorviDex.mapping.BoolMappedParameter;
import lorviDex.menu.ModelNode;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.options.TextOption;
import lorviDex.param.Parameter;
import lorviDex.routing.GroupNames;
import lorviDex.routing.InputNames;
import lorviDex.values.ParamConstant;

public final class LinkSectionBuilder extends ControlBase<ControlGroup, ChannelModule> {
    /**
     * Rules applied to the name parameter: a TextOption and a LengthOption of 16.
     */
    public static final Option[] nameRules = new Option[]{new TextOption(), new LengthOption(16)};
    private final boolean linkEnabled;

    public LinkSectionBuilder(ChannelModule builder, boolean enabled) {
        super(builder);
        this.linkEnabled = enabled;
    }

    public final ControlGroup createLinkSettings() {
        LinkSettings settings = new LinkSettings();
        Parameter linkParam = parameters.create(builder.pathBuilder.basePath() + ".clink", false);
        timer.watch(linkParam);
        // The link flag is kept but is hidden and not editable; SourceLinkListener looks it up by
        // linkCustToSrcKey to start or stop following a source.
        settings.put(LinkSettings.linkCustToSrcKey, linkParam).editable(false).visible(false);
        Parameter nameParam = parameters.create(builder.pathBuilder.basePath() + ".name", "", nameRules);
        timer.watch(nameParam);
        settings.nameParam = new ConditionalValue<>(nameParam);
        // The name entry shows a ParamConstant built from the conditional name and computeGate(),
        // the channel type name plus the label.
        settings.add(new ParamConstant<String>(settings.nameParam, builder.computeGate()));
        // Colour starts at 1, with labels from the module's settings.colorLabel.
        Parameter colorParam = parameters.create(builder.pathBuilder.basePath() + ".col", 1, builder.settings::colorLabel);
        builder.timer.watch(colorParam);
        settings.colorParam = new ConditionalValue<>(colorParam);
        settings.add((Parameter) settings.colorParam);
        Parameter iconParam = parameters.create(builder.pathBuilder.basePath() + ".icon", 0, builder.settings::iconLabel);
        timer.watch(iconParam);
        // The icon value is wrapped in a ChannelNameBinding before the ConditionalValue; both the
        // raw parameter and the conditional are added.
        ChannelNameBinding icon = new ChannelNameBinding(iconParam);
        settings.iconParam = new ConditionalValue<>(icon);
        settings.add(iconParam, settings.iconParam);
        // Without routing, mainInput stays null, so LinkSettings.links() returns an empty array.
        if (linkEnabled) {
            Parameter<String> grpParam = parameters.create(builder.pathBuilder.basePath() + ".in.conn.grp", "A", new Option[0]);
            timer.watch(grpParam);
            SourceParams.GroupParameter mainRoutes = new SourceParams.GroupParameter(grpParam,
                    new GroupNames.Lookup(builder.node, builder.result, 0));
            // The main input defaults to count + 1 in group "A"; for example, count 0 gives input
            // 1.
            Parameter<Integer> inParam = parameters.create(builder.pathBuilder.basePath() + ".in.conn.in", builder.count + 1,
                    new InputNames.Lookup(builder.node, builder.result, 0));
            timer.watch(inParam);
            settings.add(inParam, (Parameter) mainRoutes);
            settings.mainInput = inParam;
            settings.mainGroup = mainRoutes;
            ModelNode altGroup = new ModelNode("alt");
            // The alt group defaults to "OFF" and the alt input to 1. Both sit in a child node
            // named "alt" as compact, non-editable entries.
            Parameter<String> altGrpParam = parameters.create(builder.pathBuilder.basePath() + ".in.conn.altgrp", "OFF", new Option[0]);
            timer.watch(altGrpParam);
            SourceParams.GroupParameter altRoutes = new SourceParams.GroupParameter(altGrpParam,
                    new GroupNames.Lookup(node, builder.result, 1));
            settings.altSource = altRoutes;
            altGroup.put(((ParamIds.Input) null).groupKey, altRoutes).editable(false).compact().layout().category = 14;
            Parameter<Integer> altInParam = parameters.create(builder.pathBuilder.basePath() + ".in.conn.altin", 1,
                    new InputNames.Lookup(builder.node, builder.result, 1));
            timer.watch(altInParam);
            settings.altInput = altInParam;
            altGroup.put(((ParamIds.Input) null).inputKey, altInParam).editable(false).compact().layout().category = 14;
            settings.addChild(altGroup, false);
            Parameter<Boolean> altCheckParam = parameters.create(builder.pathBuilder.basePath() + ".in.set.altsrc", false);
            timer.watch(altCheckParam);
            // The mapped integer is stored as altMode and added to the menu in the same
            // expression.
            settings.add(settings.altMode = new BoolMappedParameter(altCheckParam, 1, 0));
            // Alt auto starts true, while the other boolean flags here start false.
            Parameter<Boolean> autoParam = parameters.create(builder.pathBuilder.basePath() + ".in.set.srcauto", true);
            timer.watch(autoParam);
            MenuItem autoItem = settings.put(LinkSettings.altAutoKey, autoParam);
            autoItem.label = "Alt auto";
            autoItem.category = 14;
        }
        return settings;
    }
}
