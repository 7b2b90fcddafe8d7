package app.cell.view;

import java.math.BigDecimal;
import java.util.List;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import app.amount.widget.AmountWidgetView;
import style.field.IconConfig;
import widget.input.TextInputWidgetView;
import app.widget.input.NumericWidgetPresenter;
import field.widget.EditableFieldViewHolder;
import efs.validation.ValidateResult;

/**
 * Moved unchanged out of NonNullValueDispatcher.onChanged (app/cell/view/NonNullValueDispatcher.java): the case 0 (the default, the numeric slider's formatted value, is back since session 25; case 3, the multiselect's spacer, since session 24; case 2, the decimal field's suggestion chips, and case 1, the
 * checkable field's value check, are back),
 * whose targets still wait outside the build. They go back into that switch when those targets
 * join the build.
 */
final class NonNullValueDispatcherOutlines {

    static void onChanged(int i, Object obj3, Object obj, Object obj2) {
        switch (i) {
            case 0:
                CellWidgetView cellWidgetView = (CellWidgetView) obj3;
                DesignSpacer designSpacer = (DesignSpacer) obj;
                DesignSpacer designSpacer2 = (DesignSpacer) obj2;
                cellWidgetView.cell.setSpacer(designSpacer2);
                return;
        }
    }
}
