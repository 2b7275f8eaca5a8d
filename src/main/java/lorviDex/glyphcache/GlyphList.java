/*
 * Holds a public, mutable list of GlyphIndex entries that starts out empty.
 */
package lorviDex.glyphcache;

import java.util.ArrayList;
import java.util.List;

public final class GlyphList {
    public final List<GlyphIndex> entries = new ArrayList <> ();
}
