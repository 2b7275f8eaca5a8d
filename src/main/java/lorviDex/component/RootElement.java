package lorviDex.component;

import lorviDex.io.DataReader;

/**
 * Stand-in: the root element of a Yamaha component definition, which reads the node tree of its
 * values from a definition payload; reading fails with a "not supported in this build" error,
 * since the layout of that payload is not part of this build.
 */
public class RootElement extends Element {

    /** Reads the values of this root's elements, as they follow the definition in the reader. */
    public Node readNode(DataReader reader) {
        throw new UnsupportedOperationException(Definition.NOT_SUPPORTED);
    }
}
