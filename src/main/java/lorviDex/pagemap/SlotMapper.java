/*
 * Maps between one-based strip positions and the indexes of the data source's choice options whose
 * value is that strip. Only strips from the aux group's start onward are counted. The reverse
 * direction returns the one-based target index of an enabled strip. setup must run first to fill
 * the data source and controls.
 */
package lorviDex.pagemap;

import lorviDex.context.Context;
import lorviDex.channel6.ChannelControls;
import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.mapper.SlotMapperBase;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;

/** Maps slot numbers to the choice indexes of strips from the aux group onwards. */
public final class SlotMapper
    
    extends SlotMapperBase {

    private DataSource<?> source;
    private ChannelControls controls;
        
    public SlotMapper(final Context context) {

        super(context);
        }
        
    @Override
    public final void setup() {

        source = context.getDataSource();
        controls = source.channelControls;
        super.setup();
        }
        
    @Override
    public final Parameter<Boolean> getPrimary() {
            
        return controls.getSlotToggle();
        }
    
    @Override
    public final Parameter<Boolean> getSecondary() {
            
        // Primary and secondary share the same slot toggle.
        return controls.getSlotToggle();
        }
    
    @Override
    public final Parameter<Integer> getPosition() {
            
        return controls.getSlotPosition();
        }
    
    @Override
    public final int map(int k) {
        
        // Slot 0 means no strip and gives -1.
        if (k == 0)
            return -1;
                    
        k --;
                
        // Strips before the aux group, or past the strip array, are not mapped and give -1.
        if (k < source.layout.aux.start || k >= source.strips.length)
            return -1;
                    
        final ChannelStrip s = source.strips[k];
        final ChoiceOption[] choices = source.choices;

        for(int j = 0; j < choices.length; j ++) {
                        
            final ChoiceOption c = choices[j];

            // Options are matched by identity with the strip, and the first match's index is
            // returned.
            if (c.value == s) 
                return c.index; 
            }
            
        return -1;
        }

    @Override
    public final int reverseMap(int k) {
        
        // -1 and -2 give 0, with no lookup.
        if (k == -1 || k == -2)
            return 0;
                    
        final ChoiceOption[] choices = source.choices;

        for(int j = 0; j < choices.length; j ++) {
                        
            final ChoiceOption c = choices[j];
            
            // Only enabled strips count. The result is the strip's target index plus one, not its
            // position in the strip array.
            if (c.index == k && ((ChannelStrip)c.value).isEnabled())
                return ((ChannelStrip)c.value).target.index + 1; 
            }
            
        return 0;
        }
    }
