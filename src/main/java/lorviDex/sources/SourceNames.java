package lorviDex.sources;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The sources a strip of a Soundcraft Ui mixer can take its input (or side chain) from: no source,
 * each hardware input of the mixer, then one USB playback track per input strip. A source is
 * stored on the console under its label; its name is what the source lists show.
 */
public final class SourceNames {

    /** One source: the value the console stores and the name shown for it. */
    public static final class Source {
        public final String label;
        public final String name;

        public Source(String label, String name) {
            this.label = label;
            this.name = name;
        }
    }

    private SourceNames() {
    }

    /** The sources of the mixer, in list order. */
    public static List<Source> collect(DataSource<?> mixer) {
        final List<Source> sources = new ArrayList<>();
        sources.add(new Source("off", "Off"));
        for (int i = 1; i <= mixer.entries.size(); i++) {
            sources.add(new Source("hw" + i, "Input " + i));
        }
        final MixerBase layout = mixer.mixer;
        final int tracks = layout.input.width + layout.aux.width;
        for (int i = 1; i <= tracks; i++) {
            sources.add(new Source("usb" + i, "USB " + i));
        }
        return sources;
    }

    /** The stored values of the sources, in the same order. */
    public static String[] labels(List<Source> sources) {
        final String[] labels = new String[sources.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = sources.get(i).label;
        }
        return labels;
    }

    /** The shown names of the sources, in the same order. */
    public static String[] names(List<Source> sources) {
        final String[] names = new String[sources.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = sources.get(i).name;
        }
        return names;
    }
}
