/*
 * Turns the selected channel type and frame into "/cfg/" and "/name/" path strings and integer
 * data offsets. Callers first call select, which sets the shared current channel used by the
 * LayoutBase lookups. They then call setFrame, which stores the frame in extra and sets base to
 * the summed entry sizes of the earlier channel types plus the frames before this one. Each offset
 * method adds base to the position of an entry type in the index table, while endOf, offsetOf and
 * sizeAt walk back recursively through a fixed chain of channel types, adding widths or sizes.
 */
package lorviDex.layout3;

import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.device.OffsetTable;
import lorviDex.gating.GateIndex;

/** Builds config and name paths and computes data offsets for the selected channel type and frame. */
public class LayoutCalculator extends LayoutBase {

    /**
     * Start of the current frame's data, set by setFrame; every data offset method adds it.
     */
    public int base;
    /**
     * Frame index from the last setFrame call, kept even where base ignores it.
     */
    protected int extra;

    public LayoutCalculator(MixerBase config, GateIndex indexes, OffsetTable offsets) {
        super(config, indexes, offsets);
    }
    
    public final String cfgPathAt(int cat) {
        // Category paths count up from the entry in offset table slot 1, so cat 0 is that entry
        // itself.
        int s = offsets.offsetOf(1);
        return "/cfg/"+(s+cat);
    }

    public final String cfgPathA() {
        return "/cfg/"+(offsets.offsetOf(2));
    }
    
    public final String cfgPathB() {
        return "/cfg/"+(offsets.offsetOf(2)+1);
    }

    public final String cfgPathC() {
        return "/cfg/"+(offsets.offsetOf(2)+2);
    }

    public final String cfgPathD() {
        return "/cfg/"+(offsets.offsetOf(2)+3);
    }
    
    public final String cfgPathE() {
        return "/cfg/"+(offsets.offsetOf(3)+1);
    }
    
    /**
     * Id 0 ends at offset table slot 4, and each later id adds its predecessor's width to that
     * predecessor's end; unknown ids give -1.
     */
    protected int endOf(Channel channel) {
        switch (channel.id) {
            case 0: return offsets.offsetOf(4);
            case 1: return endOf(config.input)+config.input.width;
            case 2: return endOf(config.aux)+config.aux.width;
            case 3: return endOf(config.fxSend)+config.fxSend.width;
            case 4: return endOf(config.group)+config.group.width;
            case 5: return endOf(config.fxReturn)+config.fxReturn.width;
            case 7: return endOf(config.dca)+config.dca.width;
            case 8: return endOf(config.mix)+config.mix.width;
            default: return -1;
        }
    }
    
    public final String namePath() {
        // The frame index is added to the type's first name slot, so frame 2 names the third
        // channel of the type.
        return "/name/"+(offsetOf(current)+extra);
    }
    
    public final String namePathAt(int index) {
        Channel channel = config.dca;
        // These names follow the DCA names: with a DCA name offset of 40 and a width of 4, index 0
        // gives "/name/44".
        return "/name/"+(offsetOf(channel)+channel.width+index);
    }

    public final String cfgPathFromType() {
        return "/cfg/"+(endOf(current)+extra);
    }
    
    /**
     * Name slots start at 1 for id 0, id 7 also skips 12 slots beyond the DCA names, and unknown
     * ids give -1.
     */
    private int offsetOf(Channel channel) {
        switch (channel.id) {
            case 0: {
                return 1;    
            }
            case 1: {
                return offsetOf(config.input)+config.input.width;    
            }
            case 2: {
                return offsetOf(config.aux)+config.aux.width;
            }
            case 3: {
                return offsetOf(config.fxSend)+config.fxSend.width;
            }
            case 4: {
                return offsetOf(config.main)+config.main.width;
            }
            case 5: {
                return offsetOf(config.fxReturn)+config.fxReturn.width;
            }
            case 6: {
                return offsetOf(config.group)+config.group.width;
            }
            case 7: {
                return offsetOf(config.dca)+config.dca.width + 6 + 6;
            }
            case 8: {
               return offsetOf(config.mix)+config.mix.width;
           }
            default: {
                return -1;
            }
        }
    }
    
    public final int startOffset() {
        var p = indexOf(2);
        // For id 6, start and end swap relative to other types: start takes the second position
        // and end the first.
        int i = (current.id==6 ? 1 : 0);
        return base+p+i;
    }
    
    public final int endOffset() {
        var point = indexOf(2);
        int select = (current.id==6 ? 0 : 1);
        return base+point+select;
    }
    
    public final int slotOffset(int index) {
        var q = indexOf(9);
        // Slots run in reverse, four positions apart: index 3 sits 2 past the type-9 entry and
        // index 0 sits 14 past it.
        int sl = (3-index) << 2;
        return base+q+2+sl;
    }
    
    public final int bodyOffset(int index) {
        var q = indexOf(10);
        return base+q+(index*3);
    }
    
    /** Offset just after the table entry */
    public final int nextOffset(int index) {
        return tableOffset(index) + 1; 
    }
    
    public final int tableOffset(int index) {
        var q = indexOf(25);
        int o = base+q+(index*3);
        // Id 6 keeps base at frame 0 (see setFrame), so its frames are placed here instead, 18
        // positions per frame; frame 2 adds 36.
        if (current.id == 6 && extra>0) o += (6 * 3) * extra;
        return o;
    }
    
    public final int chunkOffset(int index) {
        // Chunks start after mix-width body entries and are two positions apart; with a mix width
        // of 6, chunk 0 sits at bodyOffset(6).
        return bodyOffset(config.mix.width)+(index<<1);
    }
    
    public final int mainOffset(int index) {
        // This changes the selection to the last FX send frame and leaves it there, so callers
        // that need another channel must call select and setFrame again.
        select(config.fxSend);
        setFrame(config.fxSend.width - 1);
        // The offset lies past the type-11 entry plus the size of input's type-12 entry, with a
        // stride of 31 positions per index.
        var ix = indexOf(11) + indexes.entriesFor(config.input).findByIndex(12).size;
        return base+ix+(index*31);
    }
    
    private int sizeOf(Channel channel) {
        int b = 0;
        var list = indexes.entriesFor(channel);
        for (var e : list) {
            // Sums all entry sizes of a channel type, which gives the size of one frame of it.
            b += e.size;
        }    
        return b;
    }
    
    /** The offset of an entry type within the selected channel's entries; the same as indexOf. */
    public final int sectionOffset(int type) {
        return indexOf(type);
    }

    public final void select(Channel type) {
        current = type;
        // current is assigned before the check, so after the exception it still holds the rejected
        // type.
        if (indexes.entriesFor(type)==null) {
            throw new RuntimeException("Type not impl: "+type.name);
        }
    }
    
    public final void setFrame(int index) {
        this.extra = index;
        // All id 6 frames share the frame-0 base, and tableOffset adds the per-frame step from
        // extra.
        if (current.id == 6 && index>0) index = 0;
        base = sizeAt(index);
    }

    /**
     * This is the overridable hook used by setFrame; sectionSize and the recursive chain use the
     * private two-argument form, so an override changes only base.
     */
    public int sizeAt(int index) { return sizeAt(current, index); }
    
    public final int sectionSize() {
        // With a matrix, the section ends 40 past all matrix frames; without one, it ends after
        // all DCA frames.
        if (config.matrix.width>0) return 40 + sizeAt(config.matrix, config.matrix.width);
        else return sizeAt(config.dca, config.dca.width);
    }
    
    public final int totalSize() {
        // The total is the mix width plus 2, plus the section size, plus 2; fileSize adds 32 more.
        int size = config.mix.width + 2;
        size = size + sectionSize();
        size += 2;
        return size;
    }

    public final int fileSize() {
        return totalSize() + 32;    
    }
    
    private int sizeAt(Channel channel, int index) {
        // The size before a frame is all frames of the preceding type in the chain plus index
        // whole frames of this type. Id 0 starts at 1, so with a 10-position frame, frame 2 starts
        // at 21. Id 3 also reserves 31 positions per FX send, and unknown ids give
        // Integer.MIN_VALUE.
        switch (channel.id) {
            case 0: {
                return (index * sizeOf(channel)) + 1; 
            }
            case 1: {
                return sizeAt(config.input, config.input.width) + (index * sizeOf(channel));
            }
            case 2: {
                return sizeAt(config.aux, config.aux.width) + (index * sizeOf(channel));
            }
            case 3: {
                return sizeAt(config.fxSend, config.fxSend.width) + (31 * config.fxSend.width) + (index * sizeOf(channel));
            }
            case 4: {
                return sizeAt(config.main, config.main.width) + (index * sizeOf(channel));
            }
            case 5: {
                return sizeAt(config.fxReturn, config.fxReturn.width) + (index * sizeOf(channel));
            }
            case 6: {
                return sizeAt(config.group, config.group.width) + (index * sizeOf(channel));
            }
            case 7: {
                return sizeAt(config.dca, config.dca.width) + (index * sizeOf(channel));
            }
            case 8: {
                return sizeAt(config.mix, config.mix.width) + (index * sizeOf(channel));
            }
            default: {
                return Integer.MIN_VALUE;
            }
        }
    }    
    
}
