/*
 * Adapts a one-argument callback to one of three targets chosen by kind. Kinds 0 and 1 treat the
 * target as an observable value, and any other kind treats it as a resource bottom sheet whose
 * result is delivered by dismissing it.
 */
package app.efs.datewidget;

import android.os.Bundle;

import java.util.Date;

import amount.AmountFormatter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.KtUtils;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.bottomfragment.CoreResourceBottomSheetDialogFragment;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

public final class ResultSetter implements KtUtils.Function1Unit {
    public final int kind;
    public final Object target;

    public ResultSetter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void apply(Object obj) {
        // Kind 0 stores the Date directly. Kind 1 formats the amount string first and passes it as
        // a UI change.
        switch (kind) {
            case 0:
                ((ObservableValue) target).update((Date) obj);
                return;
            case 1:
                ((ObservableValue) target).updateFromUI(AmountFormatter.format((String) obj, false));
                return;
            // Any kind other than 0 or 1 casts the target and argument with no check. The resource
            // is put under "valueKey" in the result intent before dismissing, so the result
            // carries it.
            default: {
                CoreResourceBottomSheetDialogFragment fragment = (CoreResourceBottomSheetDialogFragment) target;
                EfsResource resource = (EfsResource) obj;
                Bundle bundle = new Bundle();
                bundle.putParcelable("valueKey", resource);
                fragment.resultIntent.putExtras(bundle);
                fragment.dismiss();
                return;
            }
        }
    }
}
