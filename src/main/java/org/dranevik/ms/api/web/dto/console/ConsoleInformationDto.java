/*
 * Describes a mixer's layout from a data source: every channel type with its position and width,
 * the default gain, the total channel width and a name and style class for each entry of slot set
 * 0. Channel types nest recursively through their mono parent, while signal targets refer back
 * only to a minimal type to keep each entry small.
 */
package org.dranevik.ms.api.web.dto.console;

import lorviDex.channel6.ChannelDef;
import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.channels3.ChannelSlot;

import java.util.ArrayList;
import java.util.List;

public class ConsoleInformationDto {

    public float dbfsOffset;
    public List<ChannelTypeDto> channelTypes = new ArrayList<>();
    public int totalChannels;
    public List<ChannelColorDto> channelColors = new ArrayList<>();

    public ConsoleInformationDto(DataSource<?> source) {
        // Channels
        for (Channel channel : source.mixer.getChannelTypes()) {
            channelTypes.add(new ChannelTypeDto(channel));
        }

        // DBFS offset
        dbfsOffset = source.mixer.getDefaultGain();

        // Total
        totalChannels = source.mixer.getTotalWidth();

        // Channel colors and names
        for (ChannelDef cDef : source.mixer.getSlots(0)) {
            ConsoleInformationDto.ChannelColorDto dto = new ConsoleInformationDto.ChannelColorDto();
            dto.name = cDef.name;
            dto.styleClass = cDef.styleClass;
            channelColors.add(dto);
        }
    }

    /**
     * Full description of one channel type; offset is its start position and count its width.
     */
    public static class ChannelTypeDto {
        public String name;
        public String shortName;
        public int type;
        public int count;
        public int offset;
        public boolean stereo;
        public ChannelTypeDto monoParent;
        public List<ChannelSignalTargetDto> signalTargets = new ArrayList<>();

        public ChannelTypeDto(Channel channel) {
            this.name = channel.name;
            this.shortName = channel.shortName;
            this.type = channel.id;
            this.offset = channel.start;
            this.count = channel.width;
            this.stereo = channel.stereo;

            // The parent is described as a complete type, including its own parent and targets, so
            // nesting ends at a type with no parent.
            if (channel.parent != null) {
                this.monoParent = new ChannelTypeDto(channel.parent);
            }

            for (ChannelSlot slot : channel.slots) {
                signalTargets.add(new ChannelSignalTargetDto(slot));
            }
        }
    }

    /**
     * Holds only id and stereo, so a signal target names its channel type without nesting the full
     * description.
     */
    public static class MinimalChannelTypeDto {
        public int type;
        public boolean stereo;

        public MinimalChannelTypeDto(Channel channel) {
            this.type = channel.id;
            this.stereo = channel.stereo;
        }
    }

    public static class ChannelColorDto {
        public String name;
        public String styleClass;
    }

    public static class ChannelSignalTargetDto {

        public final MinimalChannelTypeDto channelType;
        public final int count;

        public ChannelSignalTargetDto(ChannelSlot channelSlot) {
            channelType = new MinimalChannelTypeDto(channelSlot.channel);
            // count is the slot's width, not the channel type's width.
            count = channelSlot.getWidth();
        }
    }

}
