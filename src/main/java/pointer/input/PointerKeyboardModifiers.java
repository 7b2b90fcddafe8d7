/*
 * Wraps one packed int as an inline value class; two instances are equal exactly when their ints
 * match, and the hash and string form come from that int alone.
 */
package pointer.input;

import kotlin.jvm.JvmInline;

@JvmInline
public final class PointerKeyboardModifiers {

    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object other) {
        // Anything that is not a PointerKeyboardModifiers, null included, is unequal.
        if (!(other instanceof PointerKeyboardModifiers)) {
            return false;
        } else {
            return this.packedValue == ((PointerKeyboardModifiers) other).packedValue;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return "PointerKeyboardModifiers(packedValue=" + this.packedValue + ")";
    }
}
