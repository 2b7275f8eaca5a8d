/*
 * Splits a sequence of elements into groups of at most channelsPerGroup consecutive channel
 * indices, and gives each group a short label such as "In 7-8/Aux". groupChannels walks each
 * element in slices sized by runLength. It records each slice as a ChannelRun and its absolute
 * indices in the shared pending lists. flushGroup then turns those lists into a LayerSpec and
 * empties them. The groups list is only ever appended to, so each grouping needs a new instance.
 */
package lorviDex.layers;

import lorviDex.util.HexCodec;
import lorviDex.channels3.Element;
import lorviDex.channels3.IndexedList;

import java.util.ArrayList;
import java.util.List;

public final class ChannelGrouper {
    private final List<Integer> pendingChannels = new ArrayList();
    private final List<ChannelRun> runs = new ArrayList();
    private final List<LayerSpec> groups = new ArrayList();

    /**
     * Each pass of the inner loop advances layerOffset by visibleChannels. Example with
     * channelsPerGroup 6: element In (width 8, start 0) becomes the group "In 1-6", and In 7-8
     * stays pending. Element Aux (width 4, start 8) then gets 4 free slots. The label "In 7-8/Aux"
     * is exactly 10 characters, so it is allowed, and channels 6 to 11 close as a full group.
     */
    public final List groupChannels(IndexedList<Element> layerSet, int channelsPerGroup) {
        for (Element layer : layerSet) {
            int layerOffset;
            int visibleChannels;
            for (layerOffset = 0; layerOffset < layer.width; layerOffset += visibleChannels) {
                visibleChannels = runLength(layer, layerOffset, channelsPerGroup);
                ChannelRun channelRun = new ChannelRun(layer, layerOffset, visibleChannels);

                // Start a new group when the combined label would get longer than 10 characters.
                if (this.runs.size() > 0) {
                    ArrayList<ChannelRun> runCopy = new ArrayList(this.runs);
                    runCopy.add(channelRun);
                    if (describeRuns(runCopy).length() > 10) {
                        flushGroup();
                        // Pending is empty after the flush, so the run is recomputed and can now
                        // take up to a whole group.
                        visibleChannels = runLength(layer, layerOffset, channelsPerGroup);
                        channelRun = new ChannelRun(layer, layerOffset, visibleChannels);
                    }
                }

                // Keep the rest of the element together when it fits into one group.
                int remainingChannels = layer.width - layerOffset;
                // A split is avoided only when the remainder fits one group; after flushing, the
                // rebuilt run covers that whole remainder.
                if (visibleChannels < remainingChannels && remainingChannels <= channelsPerGroup) {
                    flushGroup();
                    visibleChannels = runLength(layer, layerOffset, channelsPerGroup);
                    channelRun = new ChannelRun(layer, layerOffset, visibleChannels);
                }

                this.runs.add(channelRun);

                for (int j = 0; j < visibleChannels; j++) {
                    // Indices are absolute: the element's start plus the offset within it.
                    this.pendingChannels.add(Integer.valueOf(layerOffset + layer.start + j));
                }

                if (this.pendingChannels.size() >= channelsPerGroup) {
                    flushGroup();
                }
            }
            // Two runs from different elements close the group when the second element ends, so
            // the next element starts fresh.
            if (this.runs.size() == 2) {
                flushGroup();
            }
        }
        if (!this.pendingChannels.isEmpty()) {
            flushGroup();
        }
        return this.groups;
    }

    private int runLength(Element layer, int layerOffset, int maxLayerChannels) {
        // The smaller of what is left of the element and the free space in the current group.
        return Math.min(layer.width - layerOffset, maxLayerChannels - this.pendingChannels.size());
    }

    private void flushGroup() {
        int[] channels = new int[this.pendingChannels.size()];
        for (int i = 0; i < channels.length; i++) {
            channels[i] = this.pendingChannels.get(i).intValue();
        }
        String label = describeRuns(this.runs);
        this.groups.add(new LayerSpec(label, channels));
        this.pendingChannels.clear();
        this.runs.clear();
    }

    private static String describeRuns(List<ChannelRun> channelRuns) {
        List<String> labels = new ArrayList();
        for (ChannelRun channelRun : channelRuns) {
            if (channelRun.coversWholeLayer()) {
                labels.add(channelRun.layer.shortName);
            } else {
                // Partial runs show a 1-based inclusive range; start 6 with count 2 gives "In
                // 7-8".
                labels.add(channelRun.layer.shortName + " " + (channelRun.start + 1) + "-" + (channelRun.start + channelRun.count));
            }
        }
        return HexCodec.join("/", labels);
    }

    /**
     * A slice of one element: start is an offset into the element, and count is its number of
     * channels.
     */
    static final class ChannelRun {
        public final Element layer;
        public int start;
        public int count;

        ChannelRun(Element layer, int layerStart, int channelCount) {
            this.layer = layer;
            this.start = layerStart;
            this.count = channelCount;
        }

        public final boolean coversWholeLayer() {
            return (this.count == this.layer.width);
        }
    }
}
