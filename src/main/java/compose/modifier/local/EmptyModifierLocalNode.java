/*
 * A BondInfo that matches no key, so a provider search skips it; EMPTY is one shared instance.
 */
package compose.modifier.local;

import app.style.BondInfo;

/**
 * A [BondInfo] that does not provide anything.
 */
public final class EmptyModifierLocalNode extends BondInfo {
    public static final EmptyModifierLocalNode EMPTY = new EmptyModifierLocalNode();

    public EmptyModifierLocalNode() {
        super();
    }

    @Override
    public boolean matchesKey(ModifierLocalKeyBase<?> key) {
        // Every key is rejected, so callers that check matchesKey first never reach provideValue.
        return false;
    }

    @Override
    public Object provideValue(ModifierLocalKey key) {
        throw new IllegalStateException("");
    }
}
