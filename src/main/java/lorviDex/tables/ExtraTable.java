package lorviDex.tables;

import lorviDex.audio.AudioContext;
import lorviDex.editor.Editor;

/**
 * Stand-in: the table editor of the extra data a show window keeps for its slots; it only holds
 * the mixer context it belongs to and edits nothing in this build.
 */
public final class ExtraTable implements Editor {
    public final AudioContext context;

    public ExtraTable(AudioContext context) {
        this.context = context;
    }
}
