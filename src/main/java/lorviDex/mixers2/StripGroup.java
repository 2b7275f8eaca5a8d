/*
 * Menu for one strip group: its display name, an enabled switch, its channel mixers and the strips
 * offered as mix choices.
 */
package lorviDex.mixers2;

import lorviDex.menu.ConfigurableMenu;
import lorviDex.choice.ChoiceOption;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;

import java.util.List;

public interface StripGroup extends ConfigurableMenu
{
    String getDisplayName();
    
    Parameter<Boolean> getEnabled();
    
    List<ChannelState> getMixerList();
    
    List<ChoiceOption<ChannelStrip>> getMixCandidates();
}
