/*
 * Lists the side-chain sources for the compressor, which are only the two self entries: pre EQ at
 * value 0 and post EQ at value 1.
 */
package lorviDex.channel15;

import lorviDex.band.BandController;
import lorviDex.choice.ChoiceOption;
import lorviDex.clip.Clip;
import lorviDex.items.Item;
import java.util.ArrayList;
import java.util.List;

public final class SideChainSourceOptions extends Clip {
    public SideChainSourceOptions(BandController ctx) {
        super(ctx);
    }

    @Override
    public final ChoiceOption<Item>[] getSourceOptions() {
        final List<ChoiceOption<Item>> options = new ArrayList<>();
        options.add(ChoiceOption.create(new Item.LabelItem("Self Pre EQ"), 0));
        options.add(ChoiceOption.create(new Item.LabelItem("Self Post EQ"), 1));

        // The zero-length array only sets the element type; toArray allocates an array of the
        // list's size, here 2.
        return options.toArray(new ChoiceOption[0]);
    }
}
