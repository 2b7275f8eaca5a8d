/*
 * Builds one entry per choice option of level options, using the option index as the ID and the
 * label text as the name. Values that report themselves as channels also get the channel target's
 * index and a channel type entry. All others keep channelIndex at 0 and channelType at null.
 */
package org.dranevik.ms.api.web.dto.newDtos;

import lorviDex.choice.ChoiceOption;
import lorviDex.strips.ChannelStrip;
import lorviDex.levels.LevelOption;

import java.util.ArrayList;
import java.util.List;

import org.dranevik.ms.api.web.dto.console.ConsoleInformationDto;

public class SendTargetsDto {
    public List<SendTargetDto> targets = new ArrayList<>();

    public SendTargetsDto(ChoiceOption<LevelOption>[] targets) {
        for (ChoiceOption<LevelOption> target : targets) {
            this.targets.add(new SendTargetDto(target));
        }
    }

    public static class SendTargetDto {
        public int id;
        public String name;
        public boolean isChannel;
        public int channelIndex;
        public ConsoleInformationDto.ChannelTypeDto channelType;

        public SendTargetDto(ChoiceOption<LevelOption> target) {
            id = target.index;
            name = target.value.getLabel().getValue();
            isChannel = target.value.isChannel();
            if (isChannel) {
                // The cast depends on isChannel() being true only for ChannelStrip values; any
                // other value throws ClassCastException here.
                ChannelStrip channel = (ChannelStrip) target.value;
                channelIndex = channel.target.index;
                channelType = new ConsoleInformationDto.ChannelTypeDto(channel.target.type);
            }
        }
    }
}
