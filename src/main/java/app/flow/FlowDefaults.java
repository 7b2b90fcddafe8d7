package app.flow;

import compose.modifier.local.ModifierLocalKey;

/**
 * Modifier-local key type, and loading the class creates one instance.
 */
public final class FlowDefaults extends ModifierLocalKey {
    public static final int DEFAULT_FLAG = 0;

    static {
        new FlowDefaults();
    }
}
