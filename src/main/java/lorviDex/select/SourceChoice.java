package lorviDex.select;

import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.sources.SourceNames;
import lorviDex.strips.ChannelStrip;

/**
 * The source choices of a Soundcraft Ui strip: the list a strip's input source or side chain
 * source is picked from.
 */
public final class SourceChoice {

    /** The input source of a strip. */
    public static final int INPUT = 0;
    /** The side chain source of a strip. */
    public static final int SIDE_CHAIN = 1;

    private SourceChoice() {
    }

    /**
     * Supplies the choice list of one strip's source: the mixer's sources by name, titled with the
     * strip's name. Names are read on each call.
     */
    public static final class Handler implements Convertible {
        private final DataSource<?> mixer;
        private final int strip;
        private final int kind;

        /**
         * @param strip position of the strip among the mixer's strips
         * @param kind  {@link #INPUT} or {@link #SIDE_CHAIN}
         */
        public Handler(DataSource<?> mixer, int strip, int kind) {
            this.mixer = mixer;
            this.strip = strip;
            this.kind = kind;
        }

        @Override
        public Context getConverter() {
            final String[] names = SourceNames.names(SourceNames.collect(this.mixer));
            final Choice[] choices = new Choice[names.length];
            for (int i = 0; i < names.length; i++) {
                choices[i] = new Choice(names[i], i, i);
            }
            final String what = this.kind == SIDE_CHAIN ? "Side Chain" : "Source";
            return new ChoiceParam(stripName() + what, choices);
        }

        /** The strip's name and a space, or nothing while the strip is not built or unnamed. */
        private String stripName() {
            final ChannelStrip[] strips = this.mixer.strips;
            if (this.strip < 0 || this.strip >= strips.length) return "";
            final ChannelStrip s = strips[this.strip];
            if (s == null || s.config == null || s.config.name == null) return "";
            final String name = s.config.name.getText();
            return name == null || name.isEmpty() ? "" : name + " ";
        }
    }
}
