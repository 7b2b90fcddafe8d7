package app.workflow.presenter;

import java.util.List;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.models.data.base.money.Currency;
import style.field.IconConfig;
import ui.field.FieldWidgetView;
import app.efs.datewidget.DateWidgetView;
import app.amount.widget.AmountWidgetView;
import app.widget.money.MoneyFieldView;
import field.widget.ReadonlyTextFieldViewHolder;
import widget.input.InputWidgetView;

/**
 * Moved unchanged out of BranchedChangeListener (app/workflow/presenter/BranchedChangeListener.java):
 * its kinds other than the date field's (3, its suggestion chips), so that the date field could join the build: their
 * views and presenters are still outside the build. Each goes back into the switch when its classes
 * compile.
 */
final class BranchedChangeListenerOutlines {

    public void onChanged(Object oldValue, Object newValue) {
        switch (this.branch) {
            case 5:
                Currency currency = (Currency) newValue;
                // A null currency falls back to RUB.
                if (currency == null) {
                    currency = Currency.RUB;
                }
                ((MoneyFieldView) this.target).amountEditor.currency = currency;
                break;
            case 4:
                ((AmountWidgetView) this.target).viewHolder.setIcon((IconConfig) newValue);
                break;
            case 2:
                ((FieldWidgetView) this.target).viewHolder.addDivider((DesignDivider) newValue);
                break;
            // Passes both values on negated, turning opened state into closed state; a null value
            // fails when unboxed.
            case 1:
                ((OnNonNullValueChanged) this.target).onChanged(!((Boolean) oldValue).booleanValue(), !((Boolean) newValue).booleanValue());
                break;
            case 0:
                ((ExpandableViewHolder) this.target).bindIcon((IconConfig) newValue);
                break;
            // Any branch outside 0 to 5 treats target as an input widget.
            default:
                ((ReadonlyTextFieldViewHolder) ((InputWidgetView) this.target).getWidgetViewHolder()).setIcon((IconConfig) newValue);
                break;
        }
    }
}
