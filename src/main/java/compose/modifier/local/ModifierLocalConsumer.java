package compose.modifier.local;

import androidx.compose.ui.node.LayoutNode;

/**
 * A node that provides values of ModifierLocals through [emptyProvider] and reads them with [findValue].
 */
public interface ModifierLocalConsumer extends ColorSpaces, nodes.DelegatableNode {
    /**
     * @return the values this node provides; by default none.
     */
    default app.style.BondInfo emptyProvider() {
        return compose.modifier.local.EmptyModifierLocalNode.EMPTY;
    }

    /**
     * Traverses the modifier list and the layout tree as necessary to find a value for [key] as
     * specified by the first provider node that provides a value matching the [key] starting from
     * this ModifierLocalConsumer's [LayoutNode].
     *
     * If the key is not provided, the default value will be returned (as specified by [key]).
     */
    @Override
    default java.lang.Object findValue(ModifierLocalKey key) {
        // Both checks read the same flag; the first fails with IllegalArgumentException and the
        // second with IllegalStateException.
        if (!getNode().j) {
            throw new java.lang.IllegalArgumentException("Failed requirement.");
        }
        boolean attached = getNode().j;
        if (!attached) {
            throw new java.lang.IllegalStateException("Check failed.");
        }
        // The search starts at getNode().d, not at this node, so this node's own emptyProvider is
        // never consulted.
        androidx.compose.ui.b_2.c_2 startingFrom = getNode().d;
        LayoutNode layoutNode = nodes.DelegatableNodes.requireLayoutNode(this);
        while (layoutNode != null) {
            // A layout node's chain is scanned only when its head's c field has the 32 bit set;
            // otherwise the walk moves on.
            if ((layoutNode.B.head.c & 32) != 0) {
                for (; startingFrom != null; startingFrom = startingFrom.d) {
                    // A node counts only if its b field has the 32 bit set and it is itself a
                    // ModifierLocalConsumer.
                    if (((startingFrom.b & 32) != 0) && (startingFrom instanceof ModifierLocalConsumer)) {
                        ModifierLocalConsumer _this = ((ModifierLocalConsumer) (startingFrom));
                        // The first matching provider wins, so nearer providers hide farther ones
                        // for the same key.
                        if (_this.emptyProvider().matchesKey(key)) {
                            return _this.emptyProvider().provideValue(key);
                        }
                    }
                }
            }
            layoutNode = layoutNode.v();
            // After moving to v(), scanning resumes from that node's tail; with no node or no B it
            // becomes null.
            startingFrom = (layoutNode != null && layoutNode.B != null) ? layoutNode.B.tail : null;
        }
        // Reached when nothing matches; the factory runs on every such lookup, not once per key.
        return key.defaultFactory.invoke();
    }
}
