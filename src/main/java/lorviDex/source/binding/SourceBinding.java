package lorviDex.source.binding;

import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a channel's input source: off, the 32 local inputs, the 6 aux inputs, the two
 * sides of the USB player, the two sides of the 4 FX returns and the 16 mix buses, numbered on
 * from the first value. The choices are the same on every mixer and for every channel.
 */
public final class SourceBinding implements Convertible {
    private final ChannelStrip channel;
    private final int firstValue;

    public SourceBinding(DataSource<?> source, ChannelStrip channel, int firstValue) {
        this.channel = channel;
        this.firstValue = firstValue;
    }

    @Override
    public Context getConverter() {
        final List<String> labels = new ArrayList<>();
        labels.add("OFF");
        for (int i = 1; i <= 32; i++) {
            labels.add(String.format("In%02d", i));
        }
        for (int i = 1; i <= 6; i++) {
            labels.add("Aux " + i);
        }
        labels.add("USB L");
        labels.add("USB R");
        for (int i = 1; i <= 4; i++) {
            labels.add("Fx " + i + "L");
            labels.add("Fx " + i + "R");
        }
        for (int i = 1; i <= 16; i++) {
            labels.add(String.format("Bus %02d", i));
        }
        final Choice[] choices = new Choice[labels.size()];
        for (int i = 0; i < choices.length; i++) {
            choices[i] = new Choice(labels.get(i), i, this.firstValue + i);
        }
        return new ChoiceParam(this.channel == null ? "Source" : this.channel + " Source", choices);
    }
}
