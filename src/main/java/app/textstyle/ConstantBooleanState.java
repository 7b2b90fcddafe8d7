package app.textstyle;

import snapshot.ValueState;

/**
 * A state whose boolean never changes. getValue returns it boxed.
 */
public final class ConstantBooleanState implements ValueState {
    public final boolean value;

    public ConstantBooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
