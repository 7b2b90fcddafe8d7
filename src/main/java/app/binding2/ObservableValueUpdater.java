/*
 * Pushes a String argument into an ObservableValue, choosing at construction whether it is first
 * run through AmountFormatter or passed on unchanged.
 */
package app.binding2;

import amount.AmountFormatter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.KtUtils;

public final class ObservableValueUpdater implements KtUtils.Function1Unit {

    public final int updateMode;
    public final ObservableValue target;

    public ObservableValueUpdater(ObservableValue target, int updateMode) {
        this.updateMode = updateMode;
        this.target = target;
    }

    @Override
    public void apply(Object arg) {
        // Mode 0 formats the input with the false flag, and any other mode forwards it as is; both
        // paths cast arg to String.
        switch (updateMode) {
            case 0:

                String newInput = (String) arg;

                target.update(AmountFormatter.format(newInput, false));
                break;

            default:

                target.update((String) arg);
        }
    }
}
