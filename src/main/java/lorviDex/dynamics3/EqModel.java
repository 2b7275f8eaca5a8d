/*
 * Supplies the model choice list for a channel strip's EQ. A fifth model is added only when the
 * inherited quantizer is set.
 */
package lorviDex.dynamics3;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.strips.ChannelStrip;
import lorviDex.model2.ModelSelector;
import java.util.ArrayList;
import java.util.List;

public final class EqModel extends ModelSelector
{

  public EqModel(ChannelStrip md)
  {
    super(md);
  }

  @Override
  public final Context getConverter()
  {
    boolean hasExtended = quantizer != null;
    List<Choice> choices = new ArrayList<>();
    // Const. Q and Prop. Q carry swapped numbers, 0 with 1 and 1 with 0. Every other choice
    // repeats one number twice.
    choices.add(new Choice("Const. Q", 0, 1));
    choices.add(new Choice("Prop. Q", 1, 0));
    choices.add(new Choice("Digi", 2, 2));
    choices.add(new Choice("Hybrid", 3, 3));
    if(hasExtended){
      choices.add(new Choice("12-PEQ", 4, 4));
    }
    return new ChoiceParam("Model", choices.toArray(new Choice[0]));
  }

}
