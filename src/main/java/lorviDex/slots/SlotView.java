package lorviDex.slots;

import lorviDex.choice.ChoiceOption;
import lorviDex.effects.EffectBank;
import lorviDex.help.HelpInfo;

/**
 * What the view of one effect slot shows: the slot's position in its bank, the meters of its
 * inputs and outputs (left and right) and the choices offered for the slot.
 */
public final class SlotView {
    public final int index;
    public final EffectBank<?> bank;
    /** Left and right input meters. */
    public HelpInfo input1;
    public HelpInfo input2;
    /** Left and right output meters. */
    public HelpInfo output1;
    public HelpInfo output2;
    /** The choices of what the slot can hold; empty when the slot offers none. */
    public ChoiceOption[] choices = new ChoiceOption[0];

    public SlotView(int index, EffectBank<?> bank) {
        this.index = index;
        this.bank = bank;
    }
}
