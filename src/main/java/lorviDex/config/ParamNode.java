package lorviDex.config;

import lorviDex.nodes.Node;

/**
 * A console value of the {@code routing6.EffectProcessor} family, made for a node of the
 * console's value tree ({@code EffectProcessor.nodeFactory}). What such a value holds is not
 * known to this build, and nothing asks the factory for one.
 */
public final class ParamNode {
    public final Node<?> node;

    public ParamNode(Node<?> node) {
        this.node = node;
    }
}
