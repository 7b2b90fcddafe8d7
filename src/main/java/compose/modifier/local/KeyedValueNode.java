/*
 * Wraps one ModifierLocalProvider and answers only for its key, compared by reference identity,
 * returning the provider's current value.
 */
package compose.modifier.local;

import app.style.BondInfo;

/**
 * A [BondInfo] that can [provideValue] if the key matches the [provider]'s [ModifierLocalProvider.getKey].
 */
public final class KeyedValueNode extends BondInfo {
    public ModifierLocalProvider<?> provider;

    public KeyedValueNode(ModifierLocalProvider<?> provider) {
        super();
        this.provider = provider;
    }

    @Override
    public boolean matchesKey(ModifierLocalKeyBase<?> key) {
        return (key == provider.getKey());
    }

    @Override
    public Object provideValue(ModifierLocalKey key) {
        // Repeats the identity check from matchesKey, so a key from another provider fails with
        // IllegalStateException instead of returning a wrong value.
        boolean matches = key == provider.getKey();
        if (!matches) {
            throw new IllegalStateException("Check failed.");
        }
        return provider.getValue();
    }
}
