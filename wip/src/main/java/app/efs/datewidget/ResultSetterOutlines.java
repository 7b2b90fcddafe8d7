package app.efs.datewidget;

import android.os.Bundle;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.bottomfragment.CoreResourceBottomSheetDialogFragment;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

/**
 * Moved unchanged out of ResultSetter.apply (app/efs/datewidget/ResultSetter.java): its default kind,
 * the resource bottom sheet's result (CoreResourceBottomSheetDialogFragment, its only caller, is still
 * outside the build), so that the money field's suggestion setter (kind 1) could join the build. It
 * goes back into the switch when the bottom sheet compiles.
 */
final class ResultSetterOutlines {

    public final void apply(Object obj) {
        switch (kind) {
            // The chosen resource is stored under "valueKey" in the fragment's result intent. It
            // is attached before dismiss() so the extra is already in place when the sheet closes.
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
