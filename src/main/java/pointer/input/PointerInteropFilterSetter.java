/*
 * A function object that writes a Boolean argument into field c of the held PointerInteropFilter,
 * does nothing when no filter is set, and returns Unit.
 */
package pointer.input;

import androidx.compose.ui.input.pointer.PointerInteropFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PointerInteropFilterSetter implements Function1 {
    public PointerInteropFilter interopFilter;


    @Override
    public final Object invoke(Object o) {
        boolean isShared = (boolean) o;
        PointerInteropFilter filter = interopFilter;
        if (filter != null) {
            filter.c = isShared;
        }

        return Unit.INSTANCE;
    }
}
