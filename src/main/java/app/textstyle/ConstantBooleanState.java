/*
 * A Compose State whose value is fixed at construction and returned boxed on every read.
 */
package app.textstyle;

import androidx.compose.runtime.State;

public final class ConstantBooleanState implements State {
    public final boolean value;

    public ConstantBooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
