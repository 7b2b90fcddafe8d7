/*
 * Adapts a non-null change callback to a text listener. Kind 0 treats both values as Booleans and
 * passes their text, so false to true arrives as ("false", "true"); any other kind casts both
 * values to String.
 */
package ui.field;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class ValueChangedAdapter implements OnNonNullValueChanged {
    public final int kind;

    public final OnValueChanged changed;

    /**
     * The arguments are the listener first and then the kind, the reverse of ViewUpdateAdapter's
     * order.
     */
    public ValueChangedAdapter(@NonNull final OnValueChanged outChanged, int kind) {
        this.kind = kind;
        this.changed = outChanged;
    }

    @Override
    public void onChanged(@NonNull final Object oldV, @NonNull final Object newV) {
        switch (this.kind) {
            default:
                this.changed.onChanged((String) oldV, (String) newV);
                break;

            case 0:
                changed.onChanged(((Boolean)oldV).toString(), ((Boolean)newV).toString());
                break;
        }
    }
}
