/*
 * Builds the automixer bank from one AmmChannel per input strip, four AmmGroups and 64
 * AmmChannelRouter slots, each slot pointing at a channel by index. The mixer count splits the
 * slots evenly among the first groups. The slot selections are mirrored to and from a single
 * byte-array state parameter. Global and chair parameters are registered here and shown as two
 * control sections.
 */
package lorviDex.amm;

import lorviDex.stream.ByteStream;
import lorviDex.qumixer.MixerChannel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.bank.GldBankSource;
import lorviDex.mixers2.ChannelState;
import lorviDex.mixers2.MixerGroup;
import lorviDex.mixers2.StripGroup;
import lorviDex.layout.AmmLayout;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.fx.RouterNode;
import lorviDex.select.SelectParameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.ControlItem;
import lorviDex.ui.ControlSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Consolidates automixing controls and parameters, with a set
 * of group assignment controls.
 */
public final class AmmBank extends ModelNode implements ParameterListener, MixerGroup {
    /**
     * There are always four groups, but getChannelSlots exposes only the first mixerCount of them.
     */
    private final AmmGroup[] groups;
    /**
     * Holds exactly 64 routers once built. Groups hold subList views of this list, and those views
     * stay valid because the list is never resized afterwards.
     */
    private final List<AmmChannelRouter> slots = new ArrayList<>();
    /**
     * Indexed by AmmChannelRouter selection values and package-private so routers can read it. It
     * is filled before any slot exists, so every lookup sees every channel.
     */
    final List<AmmChannel> channels = new ArrayList<>();

    private final RouterNode state;
    private final Parameter<Boolean> followFader;
    private final Parameter<Float> attackOffset;
    private final Parameter<Float> hold;
    private final Parameter<Float> chairSensitivity;
    private final Parameter<Float> chairDuckLevel;
    private final Parameter<Integer> nominalAttack;

    private final Parameter<Integer> mixerCount, mode;

    /**
     * Returns the live channel list, not a copy.
     */
    @Override public final List<ChannelState> getMixers() { return (List) channels; }

    public AmmBank(GldBankSource<?> em, AmmLayout n) {
        final ControlRegistry c = em.getRegistry();
        // One AmmChannel comes from each input strip's "amm" child group. List order sets the
        // index that a slot selection refers to.
        for (ChannelStrip channel : em.getStrips(((MixerChannel) em.mixer).input)) {
            channels.add((AmmChannel) channel.listeners.getChildGroup("amm"));
        }
        // Addresses count up from mixerCountAddress: +1 is the slot state, +2 the attack offset,
        // +3 the hold and +4 the nominal attack.
        this.attackOffset = em.params.create(n.basePath() + "/" + (n.mixerCountAddress() + 1 + 1), 0f, em.definitions.get("ammOffAtt"));
        c.register(attackOffset);
        this.hold = em.params.create(n.basePath() + "/" + (n.mixerCountAddress() + 1 + 1 + 1), 0f, em.definitions.get("ammHold"));
        c.register(hold);
        this.chairSensitivity = em.params.create(n.basePath() + "/" + n.chairSensitivityAddress(), 0f, em.definitions.get("ammChSens"));
        c.register(chairSensitivity);
        this.chairDuckLevel = em.params.create(n.basePath() + "/" + n.chairDuckLevelAddress(), 0f, em.definitions.get("ammChDuckLvl"));
        c.register(chairDuckLevel);
        this.followFader = em.params.create(n.basePath() + "/" + n.groupAddress(4), false);
        c.register(followFader);
        this.nominalAttack = new SelectParameter(c, n.basePath() + "/" + (n.mixerCountAddress() + 1 + 1 + 1 + 1), 0,
                () -> em.definitions.get("ammNomAtt"));
        c.register(nominalAttack);
        // The initial value 2 splits the slots into two groups of 32 when distributeChannels runs
        // at the end of the constructor.
        this.mixerCount = new SelectParameter(c, n.basePath() + "/" + n.mixerCountAddress(), 2,
                () -> new ChoiceParam("Mixers", new Choice[] {
                        new Choice("1", 1, 1),
                        new Choice("2", 2, 2),
                        new Choice("4", 4, 4)
                }));
        c.register(mixerCount);
        this.mode = new SelectParameter(c, n.basePath() + "/" + n.modeAddress(), 1,
                () -> new ChoiceParam("Mode", new Choice[] {
                        new Choice("D-Classic", 0, 0),
                        new Choice("Nom", 1, 1)
                }));
        c.register(mode);
        // Mode value 0 puts every channel into chair mode, which changes what AmmChannel returns
        // from getIndex, getEnabledState and getLevelValue. mixerCount is then fired again with
        // the same source, so its listeners, this bank included, run after the change.
        mode.addListener((Integer val, Object p) -> {
            for (AmmChannel channel : channels) {
                channel.chairMode = val == 0;
            }
            this.mixerCount.fireChanged(p);
        });
        groups = new AmmGroup[] {
                new AmmGroup(em, n, 0),
                new AmmGroup(em, n, 1),
                new AmmGroup(em, n, 2),
                new AmmGroup(em, n, 3)
        };
        // Routers must exist before the state listener below, which indexes into this list.
        for (int i = 0; i < 64; i++) {
            slots.add(new AmmChannelRouter(this));
        }
        state = new RouterNode(c, n.basePath() + "/" + (n.mixerCountAddress() + 1), 128);
        state.addListener((bs, p) -> {
            // only updates without a source are read into the slots
            if (p != null) return;
            // Reads consecutive ints into slots 0, 1, 2 and so on. The payload must hold no more
            // ints than the 64 slots, or slots.get throws. Values are set with a null source, so
            // rlistener ignores them and nothing is written back.
            final ByteStream bb = new ByteStream(bs);
            int i = 0;
            while (bb.position() < bb.bytes().length) {
                final int val = bb.readInt();
                slots.get(i++).selection.setValue(val, null);
            }
        });
        c.register(state);
        final ParameterListener<Integer> rlistener = (v, p) -> {
            // only updates with a source are written back to the state
            if (p == null) return;
            // Re-encodes all 64 selections in slot order into the state's current array and
            // publishes it with the same source. The state listener skips that update because its
            // source is not null, so the two listeners never loop.
            final byte[] bs = state.getValue();
            final ByteStream bb = new ByteStream(bs);
            for (AmmChannelRouter slot : slots) {
                bb.writeInt(slot.selection.getValue());
            }
            state.setValue(bs, p);
        };
        for (AmmChannelRouter slot : slots) slot.selection.addListener(rlistener);
        // The listener keeps the groups in step with later count changes, and the direct call
        // below gives the initial split.
        mixerCount.addListener(this);
        distributeChannels(mixerCount.getValue());
    }

    /**
     * Gives each group a consecutive run of 64 / v slots until all 64 are used, and later groups
     * get empty lists. For v = 4 each group gets 16; for v = 1 group 0 gets all 64 and the rest
     * none. v must be non-zero and divide 64 evenly, as 1, 2 and 4 do, or a subList end passes 64.
     */
    private void distributeChannels(Integer v) {
        int slice = 64 / v;
        int ch = 0;
        for (AmmGroup group : groups) {
            final List<AmmChannelRouter> letail;
            if (ch >= slots.size()) letail = new ArrayList<>();
            else letail = slots.subList(ch, ch + slice);
            group.channels = letail;
            ch += slice;
        }
    }

    /**
     * Returns two sections: Global, with mixer count, mode, follow fader and three timing
     * parameters, and Chair Settings, with sensitivity and duck level.
     */
    @Override public final List<ControlSection<ControlItem<?>>> getItems() {
        final List<ControlSection<ControlItem<?>>> sections = new ArrayList<>();
        final ControlSection<ControlItem<?>> global = new ControlSection<>("Global");
        sections.add((ControlSection) global);
        global.add(new ControlItem("AMM Mixers", mixerCount));
        global.add(new ControlItem("Mode", mode));
        global.add(new ControlItem("Follow Fader", followFader));
        global.add(new ControlItem("", attackOffset));
        global.add(new ControlItem("", hold));
        global.add(new ControlItem("", nominalAttack));
        final ControlSection<ControlItem<?>> chair = new ControlSection<>("Chair Settings");
        chair.add(new ControlItem("", chairSensitivity));
        chair.add(new ControlItem("", chairDuckLevel));
        sections.add((ControlSection) chair);
        return sections;
    }

    @Override public final Parameter<Integer> getMixerIndex() { return mixerCount; }
    /**
     * Copies the first mixerCount groups, so 2 mixers gives AMM 1 and AMM 2.
     */
    @Override public final StripGroup[] getChannelSlots() {
        final StripGroup[] out = new StripGroup[mixerCount.getValue()];
        System.arraycopy(groups, 0, out, 0, out.length);
        return out;
    }

    /**
     * Runs on mixerCount changes, with data holding the new mixer count.
     */
    @Override public final void dataChanged(Object data, Object source) {
        distributeChannels((Integer) data);
    }
}
