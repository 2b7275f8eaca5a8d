package lorviDex.channel5;

import lorviDex.binding2.BooleanBinding;
import lorviDex.binding2.BoundParam;
import lorviDex.channel6.DataSource;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.param.ParamNode;

/**
 * The mute of one mute group of the mixer, at index {@link #group}.
 */
public final class MuteGroup extends SettingBase {
    /** The mute group, from 0. */
    public int group;

    public MuteGroup(Context context) {
        super("mutegroup", context);
    }

    private lorviDex.mutegroup.MuteGroup find() {
        final DataSource<?> source = this.host.getDataSource();
        if (source == null || this.group < 0 || this.group >= source.muteGroups.length) {
            return null;
        }
        return source.muteGroups[this.group];
    }

    @Override
    public String getLabel() {
        final lorviDex.mutegroup.MuteGroup muteGroup = this.find();
        if (muteGroup == null || muteGroup.label == null) {
            return "MuteGrp " + (this.group + 1);
        }
        return String.valueOf(muteGroup.label.getValue());
    }

    @Override
    public void activate() {
        final lorviDex.mutegroup.MuteGroup muteGroup = this.find();
        if (muteGroup != null && muteGroup.mute != null) {
            final BoundParam<Boolean> binding = new BooleanBinding(this);
            this.binding = binding;
            binding.bind(muteGroup.mute);
        }
        super.activate();
    }

    @Override
    public ParamNode createNode() {
        final ParamNode root = ParamNode.empty();
        final ParamNode groups = ParamNode.of("Mute group");
        groups.tag = "id";
        root.add(groups);
        final DataSource<?> source = this.host.getDataSource();
        final int count = source == null ? 0 : source.muteGroups.length;
        for (int i = 0; i < count; i++) {
            final lorviDex.mutegroup.MuteGroup muteGroup = source.muteGroups[i];
            final String label = muteGroup.label == null ? "MuteGrp " + (i + 1) : String.valueOf(muteGroup.label.getValue());
            groups.add(ParamNode.of(label).setData(i));
        }
        return root;
    }

    @Override
    public void readConfig(JsonObject data) {
        data.put("id", this.group);
    }

    @Override
    public void writeConfig(JsonObject data) {
        this.group = data.getInt("id", this.group);
    }
}
