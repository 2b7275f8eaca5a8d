/*
 * Show surface fixed at 300 slots that also supplies an ExtraTable, built from the same context,
 * as its surface editor.
 */
package lorviDex.presets3;

import lorviDex.surface.CustomSurface;
import lorviDex.audio.AudioContext;
import lorviDex.editor.Editor;
import lorviDex.tables.ExtraTable;

@CustomSurface(name = "show")
public final class ShowWindow
        extends ShowPanel {
    private final ExtraTable editor;

    public ShowWindow(AudioContext context) {
        super(context, 300);
        this.editor = new ExtraTable(context);
    }

    private ExtraTable getEditor() {
        return this.editor;
    }

    @Override
    public final Editor getSurfaceEditor() {
        return this.editor;
    }
}
