package app.cell.view;

import java.math.BigDecimal;
import java.util.List;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import app.amount.widget.AmountWidgetView;
import ui.field.FieldWidgetPresenter;
import style.field.IconConfig;
import widget.input.TextInputWidgetView;
import app.widget.input.NumericWidgetPresenter;
import ui.replenishment.ReplenishmentWidgetView;
import field.widget.EditableFieldViewHolder;
import efs.validation.ValidateResult;

/**
 * Moved unchanged out of NonNullValueDispatcher.onChanged (app/cell/view/NonNullValueDispatcher.java): the cases 0, 1, 3, default (case 2, the decimal field's suggestion chips, is back),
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
            case 1:
                FieldWidgetPresenter fieldWidgetPresenter = (FieldWidgetPresenter) obj3;
                Boolean bool = (Boolean) obj;
                Boolean bool2 = (Boolean) obj2;
                // Clear the old message first so a valid value leaves no stale error; a failed
                // check sets it again.
                fieldWidgetPresenter.validationMessage.update(null);
                // Listeners get the value as text before validation, so an invalid value is
                // reported as well. A non-null Boolean gives "true" or "false".
                fieldWidgetPresenter.listenHandler.updateValue(String.valueOf(bool2));
                ValidateResult validate = fieldWidgetPresenter.validator.validate(bool2);
                if (!validate.isValid) {
                    fieldWidgetPresenter.validationMessage.update(validate.errorMessage);
                    fieldWidgetPresenter.setReady(false);
                    return;
                }
                fieldWidgetPresenter.setReady(true);
                return;
            case 3:
                ReplenishmentWidgetView replenishmentWidgetView = (ReplenishmentWidgetView) obj3;
                DesignSpacer designSpacer3 = (DesignSpacer) obj;
                DesignSpacer designSpacer4 = (DesignSpacer) obj2;
                replenishmentWidgetView.viewHolder.setSpacer(designSpacer4);
                return;
            default:
                NumericWidgetPresenter numericWidgetPresenter = (NumericWidgetPresenter) obj3;
                BigDecimal bigDecimal = (BigDecimal) obj;
                BigDecimal bigDecimal2 = (BigDecimal) obj2;
                numericWidgetPresenter.updateFormattedValue(bigDecimal2);
                return;
        }
    }
}
