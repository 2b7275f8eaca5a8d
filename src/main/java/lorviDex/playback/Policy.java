package lorviDex.playback;

import lorviDex.help.HelpInfo;
import lorviDex.strips.ChannelStrip;

/**
 * Which meter points stand for a strip's input and output; a strip answers for itself unless
 * another policy is set on it.
 */
public interface Policy {

    HelpInfo getPre(ChannelStrip strip);

    HelpInfo getPost(ChannelStrip strip);
}
