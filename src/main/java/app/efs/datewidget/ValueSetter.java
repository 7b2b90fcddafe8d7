/*
 * Adapts a one-argument callback into an update of one observable value. Kind decides the
 * argument's type, whether it is formatted as an amount, and whether it goes in as a UI change or
 * a plain update.
 */
package app.efs.datewidget;

import java.util.Date;

import amount.AmountFormatter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.KtUtils;

public final class ValueSetter implements KtUtils.Function1Unit {
    public final int kind;
    public final ObservableValue value;

    public ValueSetter(ObservableValue value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void apply(Object obj) {
        // Kinds 1 and 2 pass the string as a UI change, with only kind 1 formatting it as an
        // amount. Kind 0 stores a Date.
        switch (kind) {
            case 0:
                value.update((Date) obj);
                return;
            case 1:
                value.updateFromUI(AmountFormatter.format((String) obj, false));
                return;
            case 2:
                value.updateFromUI((String) obj);
                return;
            // Any other kind formats the amount like kind 1 but stores it with a plain update
            // instead of a UI change.
            default:
                value.update(AmountFormatter.format((String) obj, false));
                return;
        }
    }
}
