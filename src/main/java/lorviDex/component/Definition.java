package lorviDex.component;

import lorviDex.io.DataReader;

/**
 * Stand-in: a component definition a Yamaha console sends in answer to a property request (its
 * name and its root element); reading one fails with a "not supported in this build" error, since
 * the layout of the definition payload is not part of this build.
 */
public class Definition {
    static final String NOT_SUPPORTED = "Yamaha component definitions are not supported in this build";

    public String name;
    public RootElement root;

    /** Reads the definition header; the node tree of the root follows in the same reader. */
    public void read(DataReader reader) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }
}
