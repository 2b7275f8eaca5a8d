package lorviDex.copytask;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters paired up for a copy: the value of sources[i] goes to targets[i]. The object also
 * serves as the source of the changes it makes.
 */
public final class ParameterPairs<S, T> {
    public final List<S> sources = new ArrayList<>();
    public final List<T> targets = new ArrayList<>();
}
