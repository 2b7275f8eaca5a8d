/*
 * Makes a channel's name, icon and colour follow a selected source while the link flag in its
 * LinkSettings is true. Turning the flag on subscribes this listener to the strip list's selection
 * for the channel and applies the current choice; later selection changes arrive through
 * dataChanged. Turning the flag off unsubscribes the listener and clears the sources of all three
 * conditional values.
 */
package lorviDex.channelstrip;

import lorviDex.model.StripList;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.sources.SourceSelection;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;
import lorviDex.observable.Observables;

public final class SourceLinkListener implements ParameterListener {
    private SourceSelection linkedSection;
    private final LinkSettings target;

    public SourceLinkListener(ChannelStrip channelStrip, StripList stripList) {
        // The strip's config must be a LinkSettings, or this cast throws ClassCastException.
        target = (LinkSettings) channelStrip.config;
        Parameter<Boolean> linkParam;
        // Without the link flag, no listener is added and the three values are never fed from a
        // source.
        if ((linkParam = target.get(LinkSettings.linkCustToSrcKey)) != null) {
            linkParam.addListener((ParameterListener<Boolean>) (current, removed) -> {
                if (current.booleanValue()) {
                    // The old subscription is dropped first so repeated true values do not leave
                    // this listener on two selections.
                    if (linkedSection != null) {
                        linkedSection.removeListener(this);
                    }
                    linkedSection = stripList.selectionFor(channelStrip, -1);
                    linkedSection.addListener(this);
                    applySource(linkedSection.current());
                } else {
                    if (linkedSection != null) {
                        linkedSection.removeListener(this);
                    }
                    target.nameParam.setSources(null, null);
                    target.iconParam.setSources(null, null);
                    target.colorParam.setSources(null, null);
                }
            });
        }
    }

    private void applySource(Pair<OptionGroup<OptionItem>, OptionItem> mapping) {
        // A mapping is used only when it has a second item with a non-null name; otherwise all
        // three sources are cleared.
        if ((mapping != null) && (mapping.second != null) && (mapping.second.name() != null)) {
            Observables visibilityGate = Observables.constant(Boolean.TRUE);
            target.nameParam.setSources(visibilityGate, mapping.second.name());
            // The icon falls back to the linked item's target icon when the item has none, and to
            // null when there is no link.
            target.iconParam.setSources(visibilityGate, mapping.second.icon != null ? mapping.second.icon
                    : (mapping.second.link != null ? mapping.second.link.target.icon : null));
            target.colorParam.setSources(visibilityGate, mapping.second.color());
        } else {
            target.nameParam.setSources(null, null);
            target.iconParam.setSources(null, null);
            target.colorParam.setSources(null, null);
        }
    }

    @Override
    public final void dataChanged(Object newData, Object oldData) {
        // The selection passes its new value here, and it is applied the same way as the value
        // read when linking starts.
        applySource((Pair<OptionGroup<OptionItem>, OptionItem>) newData);
    }
}
