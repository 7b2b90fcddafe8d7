/*
 * Routes a change from an observable that reports only non-null values to one widget or presenter,
 * chosen by an id fixed at construction. onChanged casts target and both values to the types of
 * the selected branch and applies the new one. Ids 0 to 4 have their own cases. Every other id
 * falls to the default, which treats target as a NumericWidgetPresenter, so a new id needs its own
 * case or its target fails that cast.
 */
package app.cell.view;

import java.math.BigDecimal;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import style.field.IconConfig;
import ui.replenishment.ReplenishmentWidgetView;
import widget.input.TextInputWidgetView;
import field.widget.EditableFieldViewHolder;
import efs.validation.ValidateResult;
import app.amount.widget.AmountWidgetView;
import ui.field.FieldWidgetPresenter;
import app.widget.input.NumericWidgetPresenter;

/**
 * Forwards a non-null value change to the widget selected by {@link #id}.
 */
public final class NonNullValueDispatcher implements OnNonNullValueChanged {
    /**
     * Picks the branch; a mismatch with the runtime type of target throws ClassCastException.
     */
    public final int id;
    public final Object target;

    public NonNullValueDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
    public final void onChanged(Object obj, Object obj2) {
        int i = this.id;
        Object obj3 = this.target;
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
                // The message is cleared and the value is forwarded as the text "true" or "false"
                // before validation, so listeners get the value even when it is then marked
                // invalid. Ready ends false with the error message on failure and true otherwise.
                fieldWidgetPresenter.validationMessage.update(null);
                fieldWidgetPresenter.listenHandler.updateValue(String.valueOf(bool2));
                ValidateResult validate = fieldWidgetPresenter.validator.validateInput(bool2);
                if (!validate.isValid) {
                    fieldWidgetPresenter.validationMessage.update(validate.errorMessage);
                    fieldWidgetPresenter.setReady(false);
                    return;
                }
                fieldWidgetPresenter.setReady(true);
                return;
            case 2:
                AmountWidgetView amountWidgetView = (AmountWidgetView) obj3;
                List list = (List) obj;
                List list2 = (List) obj2;
                amountWidgetView.formView.setMenuItems(list2);
                return;
            case 3:
                ReplenishmentWidgetView replenishmentWidgetView = (ReplenishmentWidgetView) obj3;
                DesignSpacer designSpacer3 = (DesignSpacer) obj;
                DesignSpacer designSpacer4 = (DesignSpacer) obj2;
                replenishmentWidgetView.viewHolder.setSpacer(designSpacer4);
                return;
            case 4:
                TextInputWidgetView textInputWidgetView = (TextInputWidgetView) obj3;
                IconConfig iconConfig = (IconConfig) obj;
                IconConfig iconConfig2 = (IconConfig) obj2;
                ((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).setIcon(iconConfig2);
                return;
            default:
                // Reached by every id not listed above, including negative ones.
                NumericWidgetPresenter numericWidgetPresenter = (NumericWidgetPresenter) obj3;
                BigDecimal bigDecimal = (BigDecimal) obj;
                BigDecimal bigDecimal2 = (BigDecimal) obj2;
                numericWidgetPresenter.updateFormattedValue(bigDecimal2);
                return;
        }
    }
}
