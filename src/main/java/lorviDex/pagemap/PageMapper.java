/*
 * Turns one-based slot numbers into strip indexes by walking five channel groups in fixed order,
 * counting each group's width. reverseMap walks the same order back. setup must run first, because
 * it fills the group list and the page controls used by both directions and by the three getters.
 */
package lorviDex.pagemap;

import lorviDex.context.Context;
import lorviDex.channels3.Channel;
import lorviDex.channel6.ChannelControls;
import lorviDex.channel6.DataSource;
import lorviDex.mapper.MapperBase;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/** Maps consecutive slot numbers onto the strips of the input, bus, aux,
  * master and DCA channel groups, in that order. */
public final class PageMapper
    
    extends MapperBase {
        
    private DataSource<?>     source;
    private ChannelControls   controls;
    private final List<Channel> channels = new ArrayList<Channel>();
        
    public PageMapper(final Context context) {

        super(context);
        }
        
    @Override
    public final void setup() {

        source = context.getDataSource();

        // Clearing first keeps a repeated setup from listing the groups twice.
        channels.clear();
        channels.add(source.layout   .input);
        channels.add(source.layout   .mix);
        channels.add(source.layout   .aux);
        channels.add(source.layout.main);
        channels.add(source.layout .  dca);

        controls = source.channelControls;

        super.setup();
        }
        
    @Override
    public final Parameter<Boolean> getPrimary() {

        return controls.getPagePrimary();
        }
        
    @Override
    public final Parameter<Boolean> getSecondary() {

        return controls.getPageSecondary();
        }
        
    @Override
    public final Parameter<Integer> getPosition() {

        return controls.getPagePosition();
        }
        
    /* One-based slot number to strip index; 0 when out of range */
    @Override
    public final int map(int key) {
        
        // Slot numbers are one-based; from here key is a zero-based offset across all groups.
        key --;
        
        Channel channel = null;
            
        for(Channel c: channels) {
                
            // For example, with widths 40 then 16, slot 45 gives key 44. That is past the first
            // group, so key becomes 4 in the second group and the result is its start+4.
            if (key < c.width) {

                channel = c;
                break;
                }
                    
            key -= c.width;
            }
                
        // A slot past the total width of all groups gives 0.
        if (channel == null)
            return 0;
            
        int i = channel.start + key;
            
        // An index outside the strip array also gives 0.
        if (i < 0 || i >= source.strips.length)
            return 0;
            
        return i;
        }
        
    /* Strip index to one-based slot number; 0 when not mapped */
    @Override
    public final int reverseMap(int k) {
        
        final Channel owner = source.layout.findTypeAt(k);
                    
        if (owner == null)
            return 0;
                
        // For example, strip start+4 of the second group, after a first group of width 40, gives
        // 1+40+4 = 45.
        int offset = k - owner.start;
        int i = 1;
                
        for(final Channel group: channels) {
                    
            if (group == owner)
                return i + offset;
   
            i += group.width;
            }

        // A group found by findTypeAt but not in the list gives 0.
        return 0;
        }
    }
