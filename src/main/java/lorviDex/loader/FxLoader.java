package lorviDex.loader;

import java.util.Collections;
import java.util.List;
import lorviDex.fxtype.FxType;

/**
 * Stand-in: the service that loads an effect type with its settings into an effect rack; the
 * effect type library and its loading are not part of this build, so it lists no types and
 * refuses to load.
 */
public final class FxLoader {
    /** The effect types that can be loaded; none in this build. */
    public final List<FxType> types = Collections.emptyList();

    /** Loads the given effect type into the rack with the given index. */
    public void load(FxType type, int rack) {
        throw new UnsupportedOperationException("Loading effect types is not supported in this build");
    }
}
