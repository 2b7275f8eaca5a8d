package lorviDex.protocol;

import lorviDex.channel6.MixerBase;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in: reader of the show file a console sends (its title, scene names and states); the file
 * format is not part of this build, so parse always fails with an IOException.
 */
public final class ShowParser {
    private final MixerBase mixer;

    public ShowParser(MixerBase mixer) {
        this.mixer = mixer;
    }

    public Show parse(byte[] data) throws IOException {
        throw new IOException("Reading show files is not supported in this build");
    }

    /** What a show file holds: its title, the names of its scenes and the states it keeps. */
    public static final class Show {
        public final String title;
        public final List<String> names;
        public final int[] states;

        public Show(String title, List<String> names, int[] states) {
            this.title = title;
            this.names = names;
            this.states = states;
        }
    }
}
