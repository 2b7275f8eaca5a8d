package lorviDex.source;

import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.strips.ChannelStrip;

/**
 * The input sources a strip can take its signal from, one list per kind of input: analog inputs,
 * network (AVB) inputs, USB returns and SD card tracks.
 */
public final class InputSources {
    /** The kinds of input, in the order of the strip's input selection. */
    public static final int ANALOG = 0, NETWORK = 1, USB = 2, SD = 3;
    private static final String[] NAMES = {"Analog", "AVB", "USB", "SD"};

    private InputSources() {
    }

    /**
     * The sources of one kind for a strip, one for each input of the console. A stereo strip picks
     * pairs of sources (1-2, 3-4 ...), a mono strip single ones.
     */
    public static final class Choices extends ChoiceParam {
        public Choices(DataSource<?> source, ChannelStrip strip, int kind) {
            super(NAMES[kind], create(source.mixer.input.width, strip != null && strip.isStereo(), NAMES[kind]));
        }

        private static Choice[] create(int inputs, boolean stereo, String name) {
            final int step = stereo ? 2 : 1;
            final Choice[] choices = new Choice[inputs / step];
            for (int i = 0; i < choices.length; i++) {
                final int first = i * step + 1;
                final String label = stereo ? name + " " + first + "-" + (first + 1) : name + " " + first;
                choices[i] = new Choice(label, i, i);
            }
            return choices;
        }
    }
}
