package lorviDex.qumixer;

import lorviDex.channels3.Channel;

import java.util.ArrayList;
import java.util.List;

public abstract class MixerChannel extends lorviDex.console.Mixer {
    protected ChannelLayout layout;
    public boolean linked = false;
    /** The ids of the bus types the text tables key their bases by. */
    public final TypeIds busType = new TypeIds(group.id);
    /** The ids of the channel types the text tables key their bases by. */
    public final TypeIds channelType = new TypeIds(stGroup.id);

    /**
     * The channel type the dLive text tables give a base of its own in every range: the matrix
     * type, the only destination of the main range (whose tables key no other type).
     */
    public final Channel sliceKind = matrix;
    /**
     * The second channel type with a base of its own in the input and FX return text tables: the
     * group type, the type the Qu text tables ({@code hc.ColumnTextIds}) key.
     */
    public final Channel rowKind = group;
    /** The range of text tables built without one: the inputs. */
    public final Channel channel = input;

    /**
     * The channel types under the names the GLD layout gives them: mono and stereo (type 1)
     * inputs, FX returns, the mono and stereo kinds of groups, auxes (the mixes), FX sends,
     * matrices and mains, and the DCAs.
     */
    public final Channel monoInputs = input, stereoInputs = aux, fxReturns = fxReturn,
            monoGroups = group, stereoGroups = stGroup, monoAuxes = mix, stereoAuxes = stMix,
            monoFxSends = fxSend, stereoFxSends = stFxSend, monoMatrices = matrix,
            stereoMatrices = stMatrix, monoMain = main, stereoMain = stMain, dcas = dca;

    /**
     * The channel types under the names the dLive strip builders ({@code channel7}) give them;
     * their selector lists name the same types as those of {@code mixer12.MixerStepList}. The
     * monitor type is the one both build with {@code WedgeStep}. The builders also name a master
     * (the {@code bus} of {@code mixer12}), the mains as one type, stereo FX returns, playbacks and
     * talkbacks: which types of the layout these are is not known to this build, so they are none.
     */
    public final Channel inputs = input, groups = group, auxes = mix, fxSends = fxSend,
            matrices = matrix, wedges = monitor;
    public final Channel master = null, bus = null, mains = null, stereoFxReturns = null,
            playbacks = null, talkbacks = null;

    /**
     * The channel types under the names the Allen &amp; Heath object names number them by
     * ({@code channel8.ChannelFactory}); the type 1 inputs are its second kind of input channel.
     */
    public final Channel INPUT = input, INPUT_ALT = aux, FX_RETURN = fxReturn, MONO_GROUP = group,
            STEREO_GROUP = stGroup, MONO_FX_SEND = fxSend, STEREO_FX_SEND = stFxSend,
            MONO_AUX = mix, STEREO_AUX = stMix, MONO_MATRIX = matrix, STEREO_MATRIX = stMatrix,
            DCA = dca, MONITOR = monitor;
    /**
     * The roles by which the object names number the main channels: the first main type, the one
     * numbered after it, and whether the first is split. Which of the layout's main types
     * ({@link #main}, {@link #stMain}, {@link #sides}) plays which role is not known to this build,
     * so no type of the layout plays them: each role is a type of its own without channels, and
     * every main channel is numbered by its place in its own type.
     */
    public final Channel MAIN = new Channel("Main", "Main", 6), FX_MANAGER = new Channel("Main", "Main", 6);
    public final boolean MAIN_SPLIT = false;

    /** The layout of the strips ({@link #getLayout()}), as the object names count positions in it. */
    public final ChannelLayout getMixer() {
        return layout;
    }

    /**
     * The six bus ranges the GLD input patch ({@code inroute.InputRouting}) offers as sources, in
     * pairs A, B and C (the first of each pair is its primary group). Which of the layout's channel
     * types they are is not known to this build (README, "Stand-ins"): each is an empty range of
     * its own, so its source group lists no strips.
     */
    public final Channel groupA = unknownRange(), auxA = unknownRange(), groupB = unknownRange(),
            auxB = unknownRange(), groupC = unknownRange(), auxC = unknownRange();

    private static Channel unknownRange() {
        return new Channel("Not known to this build", "", -1, false);
    }

    /**
     * The link-group type of the routing9 text tables, which give its channels a base of their
     * own. Which channel type that is is not known to this build (README, "Stand-ins"): its kind is
     * null, so no type gets a base of its own.
     */
    public final LinkGroup linkGroup = new LinkGroup();
    /** The per-channel flags of the routing9 text tables (README, "Stand-ins"). */
    public final ChannelFlags flags = new ChannelFlags();

    /** The link-group type of the routing9 text tables. */
    public static final class LinkGroup {
        /** The type's id ({@link Channel#getId()}); null, as it is not known to this build. */
        public final Integer kind = null;
    }

    /** The channels the routing9 text tables read a fixed text for instead of their own one. */
    public static final class ChannelFlags {
        /** Which channels are flagged is not known to this build. */
        public boolean has(int channel) {
            throw new UnsupportedOperationException("routing9 channel flags: not known to this build");
        }
    }

    /** The address stride of a channel's items in the routing9 strip table: not known to this build. */
    public int stride() {
        throw new UnsupportedOperationException("routing9 address stride: not known to this build");
    }

    /** The stride of a paired (type 4) channel in the routing9 strip table: not known to this build. */
    public int pairStride() {
        throw new UnsupportedOperationException("routing9 pair stride: not known to this build");
    }

    /** Channel type ids ({@link Channel#getId()}) by role. */
    public static final class TypeIds {
        /** The group type. */
        public final Integer group;

        TypeIds(int group) {
            this.group = group;
        }
    }

    @Override public int getTotalWidth() {
        return super.getTotalWidth() + sides.width;
    }

    public final ChannelLayout getLayout() {return layout;}

    /** Hardware specs will be implemented by subclass. */
    public abstract int busCount();
    public abstract int groupCount();
    public abstract int matrixCount();
    public abstract int sendCount();
    public abstract int inputCount();
    public abstract int outputCount();
    public abstract int channelCount();

    /**
     * The size of a label block of the indexed text tables, whose count block follows it: the same
     * as {@link #inputCount()}.
     */
    public int auxCount() {
        return inputCount();
    }

    /** The FX return count ({@link #outputCount()}, one return per FX unit). */
    public int returnCount() {
        return outputCount();
    }

    /**
     * The order of this list is the order in which channel types are presented. Input is always
     * listed, even with no strips. Every other type is listed only when its size is nonzero.
     */
    @Override
    public final List<Channel> getChannelTypes() {
        ArrayList<Channel> list = new ArrayList<>();
        list.add(input);
        addIfEnabled(aux, list);
        addSubBuses(list);
        addIfEnabled(mix, list);
        addIfEnabled(stMix, list);
        addIfEnabled(group, list);
        addIfEnabled(stGroup, list);
        addGroupBuses(list);
        addIfEnabled(matrix, list);
        addIfEnabled(stMatrix, list);
        addIfEnabled(main, list);
        addIfEnabled(stMain, list);
        addIfEnabled(sides, list);
        addIfEnabled(dca, list);
        addIfEnabled(monitor, list);
        return list;
    }

    /**
     * Hook for types placed right after aux. Overrides must still skip zero-size types.
     */
    public void addSubBuses(List<Channel> list) {
        addIfEnabled(fxReturn, list);
    }

    public void addGroupBuses(List<Channel> list) {
        addIfEnabled(fxSend, list);
        addIfEnabled(stFxSend, list);
    }

    /** Adds the channel type unless it has no strips. */
    protected static void addIfEnabled(Channel t, List<Channel> list) {
        if (t.width != 0) list.add(t);
    }
}
