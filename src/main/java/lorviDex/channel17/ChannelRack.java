package lorviDex.channel17;

import lorviDex.channel18.InsertStrip;
import lorviDex.channel18.MeterStrip;
import lorviDex.channel18.MixOnStrip;
import lorviDex.channel18.MixTargetStrip;
import lorviDex.channel18.MuteGroupStrip;
import lorviDex.channel18.MuteStrip;
import lorviDex.channel18.PanStrip;
import lorviDex.channel18.PeqStrip;
import lorviDex.channel18.SendsStrip;
import lorviDex.channel18.SignalSourceStrip;
import lorviDex.channel18.SoloStrip;
import lorviDex.channel18.SurroundPan;
import lorviDex.dson.DsonKey;
import lorviDex.layout4.FaderItem;
import lorviDex.layout4.FaderLayout;
import lorviDex.settings.MixerSettingsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The modules of a strip in the mixing view, in the order of a fader layout. Layout items whose id
 * names no module type (the channel button and the fader) are drawn by the strip itself.
 */
public class ChannelRack {
    /** The module types there are, in the order a picker lists them. */
    public static final List<ChannelModule.ModuleType> TYPES = Collections.unmodifiableList(List.of(
            new MuteStrip.MuteType(),
            new SoloStrip.SoloType(),
            new PanStrip.PanType(),
            new SurroundPan.Descriptor(),
            new MeterStrip.MeterType(),
            new PeqStrip.PeqType(),
            new SendsStrip.SendsType(),
            new MixOnStrip.MixOnType(),
            new MixTargetStrip.MixTargetType(),
            new MuteGroupStrip.MuteGroupType(),
            new InsertStrip.InsertType(0),
            new InsertStrip.InsertType(1),
            new SignalSourceStrip.SignalSourceType()));

    /** Whether the modules of the full version are offered. */
    public final boolean full;
    public final FaderLayout layout;
    /** The settings the views of the rack are drawn with; set by the owner of the rack. */
    public MixerSettingsView settingsView;

    public ChannelRack(boolean full, FaderLayout layout) {
        this.full = full;
        this.layout = layout;
    }

    /** The type named by a key, or null. */
    public static ChannelModule.ModuleType findType(String key) {
        for (ChannelModule.ModuleType type : TYPES) {
            if (type.getKey().equals(key)) {
                return type;
            }
        }
        return null;
    }

    /** Makes the modules of the layout's items that name a module type, in layout order. */
    public final List<ChannelModule<?>> createModules() {
        final List<ChannelModule<?>> modules = new ArrayList<>();
        for (FaderItem item : this.layout.items) {
            final ChannelModule.ModuleType type = findType(item.id);
            if (type != null) {
                modules.add(type.newModule(item));
            }
        }
        return modules;
    }

    /** The layout items as a settings file holds them. */
    public static final class ItemsHolder {
        @DsonKey(name = "items")
        public final List<FaderItem> items = new ArrayList<>();
    }
}
