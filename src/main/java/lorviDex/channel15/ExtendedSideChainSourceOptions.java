/*
 * Lists the side-chain sources for the gate. It starts with two self entries at values 0 and 1,
 * then adds one entry for each input item from the data source and each mix item, each with its
 * own value offset.
 */
package lorviDex.channel15;

import lorviDex.band.BandController;
import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.clip.Clip;
import lorviDex.items.Item;
import java.util.ArrayList;
import java.util.List;

public final class ExtendedSideChainSourceOptions extends Clip {
    private final DataSource<?> source;
    public ExtendedSideChainSourceOptions(BandController ctx, DataSource<?> source) {
        super(ctx);
        this.source = source;
    }

    @Override
    public final ChoiceOption<Item>[] getSourceOptions() {
        final List<ChoiceOption<Item>> options = new ArrayList<>();
        options.add(ChoiceOption.create(new Item.LabelItem("Self Pre EQ"), 0));
        options.add(ChoiceOption.create(new Item.LabelItem("Self Post EQ"), 1));
        // Input values start at 20, output values at 100.
        List<Item> inputs = this.source.listItems(this.source.options.input);
        for (int n = 0; n < inputs.size(); ++n) {
            // For example, the third input (n = 2) gets value 22, and the first mix output gets
            // 100.
            options.add(ChoiceOption.of(inputs.get(n), n + 20));
        }
        // Values stay distinct from the input range only while there are at most 80 inputs.
        List<Item> outputs = this.source.listItems(this.source.options.mix);
        for (int n = 0; n < outputs.size(); ++n) {
            options.add(ChoiceOption.of(outputs.get(n), n + 100));
        }
        return options.toArray(new ChoiceOption[0]);
    }
}
