/*
 * Base mixer layout holding a fixed set of channel types (input, aux, FX return, mix, group,
 * matrix, FX send, main, DCA) that share one flat strip index space. The constructor creates the
 * state model and loads the subclass's channel spec through createLayout. A subclass calls
 * initialize last, once widths and slots are set, so buildRanges can assign each type's start and
 * merge types sharing an id into ranges. findTypeAt, groupByType and getVisibleChannels all read
 * the start and width values that buildRanges writes.
 */
package lorviDex.channel6;

import lorviDex.channels3.Channel;
import lorviDex.channels3.ChannelSlot;
import lorviDex.channels3.Element;
import lorviDex.channels3.IndexedList;
import lorviDex.device.Mixer;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class MixerBase implements Mixer
{
    public final MixerState getState()
    {
        return this.model;
    }

    /**
     * The virtual soundcheck mode of the mixer model; null where it has none, which is the case
     * unless a family overrides this.
     */
    public lorviDex.soundcheck.SoundcheckConfig findSoundcheck(lorviDex.channel6.DataSource<?> source,
            lorviDex.mixers.MixerModel type)
    {
        return null;
    }
    
    /** The mixer data whose layout this is; set when the data is made. */
    public lorviDex.channel6.DataSource<?> source;

    /**
     * The routing of the inputs: the groups of sources of the index, as the console's option source
     * lists them; none where it lists none.
     */
    @Override
    public lorviDex.routing.SourceRouting getRouting(final int index) {
        // A null source, or a source without an option source, yields routing over an empty group
        // list rather than null.
        final lorviDex.options.OptionSource options = this.source == null ? null : this.source.optionSource();
        return new lorviDex.routing.SourceRouting(options == null
                ? new lorviDex.options.GroupList<lorviDex.options.OptionItem>() : options.getGroups(index));
    }

    /** The channel types as an array, in the order of {@link #getChannelTypes}. */
    public final Channel[] getAll() {
        return this.getChannelTypes().toArray(new Channel[0]);
    }

    public ChannelDef[] getSlots(final int n) {
        return this.slots;
    }
    
    public float getDefaultGain() {
        return 0.0f;
    }

    public abstract List<Channel> getChannelTypes();

    public final Map<Channel, List<ChannelStrip>> groupByType(final List<ChannelStrip> list) {
        final List<Channel> channelTypes = this.getChannelTypes();
        // Every known type starts with an empty list, so types that get no strips still appear in
        // the result.
        final HashMap<Channel, List<ChannelStrip>> stripsByType = new HashMap<>();
        final Iterator<Channel> iterator = channelTypes.iterator();
        while (iterator.hasNext()) {
            stripsByType.put(iterator.next(), new ArrayList<ChannelStrip>());
        }
        // These two group keys are made on each call and are not in getChannelTypes; their lists
        // are added only when a strip first falls into them.
        final Channel special = new Channel("Special", "", Integer.MIN_VALUE);
        final Channel idcaGroup = new Channel("IDCA", "", -2);
        // Linked strips go to the IDCA group, strips outside every known type to the special group.
        final Iterator<ChannelStrip> stripIterator = list.iterator();
        while (stripIterator.hasNext()) {
            final ChannelStrip channelStrip;
            if ((channelStrip = stripIterator.next()).isLinked()) {
                List<ChannelStrip> idcaStrips;
                if ((idcaStrips = stripsByType.get(idcaGroup)) == null) {
                    idcaStrips = new ArrayList<ChannelStrip>();
                    stripsByType.put(idcaGroup, idcaStrips);
                }
                idcaStrips.add(channelStrip);
            }
            else {
                // findTypeAt returns null for an index outside every range, e.g. index 200 when
                // the ranges end at 150, which sends the strip to the special group.
                final Channel type = this.findTypeAt(channelStrip.target.index);
                List<ChannelStrip> typeStrips;
                if (type != null && stripsByType.containsKey(type)) {
                    typeStrips = stripsByType.get(type);
                }
                else if ((typeStrips = stripsByType.get(special)) == null) {
                    typeStrips = new ArrayList<ChannelStrip>();
                    stripsByType.put(special, typeStrips);
                }
                typeStrips.add(channelStrip);
            }
        }
        return stripsByType;
    }
    
    public final Channel[] getPrimaryTypes() {
        return new Channel[] { this.input, this.aux };
    }
    
    /** The same as {@link #findTypeAt(int)}. */
    public final Channel channelAt(final int n) {
        return this.findTypeAt(n);
    }

    /**
     * Linear scan in list order; the first type whose half-open range [start, start + width) holds
     * n wins, so zero-width types never match. Example: input start 0 width 32, aux start 32 width
     * 8 gives aux for n = 35 and nothing from these two for n = 40.
     */
    public Channel findTypeAt(final int n) {
        for (final Channel channel : this.getChannelTypes()) {
            if (n >= channel.start && n < channel.start + channel.width) {
                return channel;
            }
        }
        return null;
    }
    
    public int getTotalWidth() {
        // Sums the widths of the nine built-in types, whatever getChannelTypes returns.
        return this.input.width + this.aux.width + this.fxReturn.width + this.mix.width + this.group.width + this.matrix.width + this.fxSend.width + this.main.width + this.dca.width;
    }
    
    public final void buildRanges() {
        // First pass gives consecutive starts in getChannelTypes order: widths 32, 8, 0, 16 give
        // starts 0, 32, 40, 40. Children are cleared so repeated calls do not accumulate.
        int n = 0;
        final List<Channel> channelTypes = this.getChannelTypes();
        final Iterator<Channel> iterator = channelTypes.iterator();
        while (iterator.hasNext()) {
            final Channel channel;
            (channel = iterator.next()).start = n;
            channel.children.clear();
            n += channel.width;
        }
        // Second pass drops zero-width slots and, for each remaining slot, records the owning type
        // among the children of the slot's channel.
        for (final Channel channelType : channelTypes) {
            final Iterator<ChannelSlot> slotIterator = channelType.slots.iterator();
            while (slotIterator.hasNext()) {
                final ChannelSlot channelSlot;
                if ((channelSlot = slotIterator.next()).getWidth() == 0) {
                    slotIterator.remove();
                }
                else {
                    channelSlot.channel.children.add(channelType);
                }
            }
        }
        final MixerBase mixerBase = this;
        // Channel types sharing an id are merged into one contiguous range.
        final LinkedHashMap<Object, Element> linkedHashMap = new LinkedHashMap<Object, Element>();
        for (final Channel channelType : mixerBase.getChannelTypes()) {
            if (channelType.width == 0) {
                continue;
            }
            final Element element;
            // The first type with an id opens a range, and each later one must start exactly where
            // that range ends. E.g. id 3 at start 40 width 8, then start 48 width 4, merges into
            // start 40 width 12; a start of 50 throws. Zero-width types are skipped, so they never
            // break this check.
            if ((element = linkedHashMap.get(channelType.id)) == null) {
                linkedHashMap.put(channelType.id, new Element(channelType));
            }
            else {
                final int rangeEnd = element.start + element.width;
                if (channelType.start != rangeEnd) {
                    throw new RuntimeException("Offset doesn't match");
                }
                final Element range = element;
                range.width += channelType.width;
            }
        }
        // All three fields share one list of merged ranges, in the order in which each id first
        // occurs.
        mixerBase.ranges = mixerBase.elements = mixerBase.groups = new IndexedList<Element>(linkedHashMap.values());
    }
    
    private void loadSpec() {
        // Runs inside the base constructor; slots take the channel defs at index 0 of the created
        // spec.
        this.state = this.createLayout();
        this.slots = this.state.getChannelDefs(0).toArray(new ChannelDef[0]);
        this.channelNames = this.state.getChannelNames();
    }
    
    protected abstract ChannelSpec createLayout();
    
    public List<Channel> getVisibleChannels() {
        // Entries are keyed by start index. The presence check uses the start of the slot's own
        // channel, so a slot is skipped only when an entry already sits at that start.
        final HashMap<Object, Channel> channelsByStart = new HashMap<Object, Channel>();
        final Iterator<Channel> iterator = this.getChannelTypes().iterator();
        while (iterator.hasNext()) {
            for (final ChannelSlot channelSlot : iterator.next().slots) {
                if (channelsByStart.get(channelSlot.channel.start) == null) {
                    boolean partial;
                    // A slot is partial when it begins past offset 0 or covers less than its
                    // channel's full width.
                    if (channelSlot.getStart() != 0 || channelSlot.getWidth() != channelSlot.channel.width) {
                        partial = true;
                    }
                    else {
                        partial = false;
                    }
                    final boolean isPartial = partial;
                    if (isPartial) {
                        // A slot covering only part of its channel becomes a narrowed copy of it.
                        final Channel narrowed = new Channel(channelSlot.channel);
                        // Example: a channel at start 40 width 16 with a slot at start 4 width 8
                        // gives a copy at start 44 width 8.
                        narrowed.start += channelSlot.getStart();
                        narrowed.width = channelSlot.getWidth();
                        channelsByStart.put(narrowed.start, narrowed);
                    }
                    else {
                        channelsByStart.put(channelSlot.channel.start, channelSlot.channel);
                    }
                }
            }
        }
        // Sorting by start puts the result in index order regardless of the hash map's iteration
        // order.
        final ArrayList<Channel> list = new ArrayList<Channel>(channelsByStart.values());
        Collections.sort(list, new Comparator<Channel>() {
            @Override
            public final int compare(final Channel first, final Channel second) {
                return Integer.compare(first.start, second.start);
            }
        });
        return list;
    }
    
    /**
     * The model must be created before the colour spec is read.
     */
    public MixerBase() {
        this.changed = false;
        this.model = new MixerState();
        this.loadSpec();
    }

    /**
     * Finishes the layout of a subclass that calls it last in its constructor, once every width
     * and route is set: lays the channel ranges out.
     */
    protected final void initialize() {
        this.buildRanges();
    }
    
    /**
     * buildRanges lays types out in getChannelTypes order, not in the order of these declarations.
     */
    public final Channel input = new Channel("Input", "Ch", 0);
    public final Channel aux = new Channel("Aux", "Aux", 1);
    public final Channel fxReturn = new Channel("FX Return", "FxRet", 3);
    public final Channel mix = new Channel("Mix", "Mix", 4);
    public final Channel fxSend = new Channel("FX Send", "FxSnd", 2);
    public final Channel group = new Channel("Group", "Grp", 5);
    public final Channel matrix = new Channel("Matrix", "Mtx", 7);
    public final Channel main = new Channel("Main", "Main", 6);
    public final Channel dca = new Channel("DCA", "DCA", 8);
    public ChannelSpec state;
    private ChannelDef[] slots;
    public List<String> channelNames;
    public boolean changed;
    protected MixerState model;
    /**
     * All three names refer to the same merged-range list; they stay null until buildRanges runs.
     */
    public IndexedList<Element> ranges, elements, groups;
    /** The layout variant in use, as a named choice; its index picks the default layer source. */
    public lorviDex.choice.ChoiceOption<String> current = lorviDex.choice.ChoiceOption.of("Default", 0);
}
