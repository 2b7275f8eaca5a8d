/*
 * Supplies a track's long and short names through the inherited formatter, passing 4, a length
 * argument and the track's position. The two names differ only in that argument, 23 versus 13. The
 * suffix is always empty.
 */
package lorviDex.quconnect;

import lorviDex.adapter.NameSource;
import lorviDex.naming.NameFormatter;
import lorviDex.track.StandardTrack;

public final class StringLookup extends NameFormatter implements NameSource {
    protected final StandardTrack source;

    public StringLookup(StandardTrack model) {
        super(0);
        this.source = model;
    }

    @Override
    public final String getLongName(int n) {
        return format(4, 23, source.position, n);
    }

    @Override
    public final String getShortName(int n) {
        return format(4, 13, source.position, n);
    }

    @Override
    public final String getSuffix() {
        return "";
    }
}
