package lorviDex.channel6;

import lorviDex.choice.ChoiceOption;

/**
 * One channel colour a console offers: the value the console uses for it, its name, the style
 * class it is drawn with and the app's own colour number.
 */
public class ChannelDef extends ChoiceOption<Integer> {
    public final String name;
    public final String styleClass;
    public final int color;

    public ChannelDef(int index, int value, String name, String styleClass, int color) {
        super(value, name, index);
        this.name = name;
        this.styleClass = styleClass;
        this.color = color;
    }
}
