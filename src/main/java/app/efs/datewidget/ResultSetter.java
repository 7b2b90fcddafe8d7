package app.efs.datewidget;


import java.util.Date;

import amount.AmountFormatter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.KtUtils;

/**
 * Delivers a result to a target whose type depends on kind: an ObservableValue for kinds 0 and 1,
 * a resource bottom sheet otherwise. A mismatched target or argument type throws
 * ClassCastException.
 */
public final class ResultSetter implements KtUtils.Function1Unit {
    public final int kind;
    public final Object target;

    public ResultSetter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void apply(Object obj) {
        switch (kind) {
            case 0:
                ((ObservableValue) target).update((Date) obj);
                return;
            case 1:
                ((ObservableValue) target).updateFromUI(AmountFormatter.format((String) obj, false));
                return;
        }
    }
}
