/*
 * Forwards a non-null value change to one of several widget kinds, chosen by the branch number
 * fixed at construction. Each branch casts the target and the new value to the types it expects,
 * so a mismatched pair throws ClassCastException. Branches 0, 4 and the default set an icon,
 * branch 2 adds a divider, branch 3 sets menu items, branch 5 sets a currency, and branch 1 relays
 * to another listener.
 */
package app.workflow.presenter;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;

import style.field.IconConfig;

import ui.field.FieldWidgetView;

import app.efs.datewidget.DateWidgetView;
import app.amount.widget.AmountWidgetView;
import field.widget.ReadonlyTextFieldViewHolder;
import widget.input.InputWidgetView;
import app.widget.money.MoneyFieldView;
import ru.melrano.mobile.core.models.data.base.money.Currency;

// The branch selects which kind of target receives the new value
public final class BranchedChangeListener implements OnNonNullValueChanged {
    public final int branch;
    public final Object target;

    public BranchedChangeListener(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        switch (this.branch) {
            case 4:
                ((AmountWidgetView) this.target).viewHolder.setIcon((IconConfig) newValue);
                break;
            case 3:
                ((DateWidgetView) this.target).pickerView.setMenuItems((List) newValue);
                break;
            case 2:
                ((FieldWidgetView) this.target).viewHolder.addDivider((DesignDivider) newValue);
                break;
            // Both values are negated before they are passed on, so an opened change from false to
            // true is reported as true to false. ClosableWidgetPresenter relies on this to report
            // the closed state.
            case 1:
                ((OnNonNullValueChanged) this.target).onChanged(!((Boolean) oldValue).booleanValue(), !((Boolean) newValue).booleanValue());
                break;
            case 0:
                ((ExpandableViewHolder) this.target).bindIcon((IconConfig) newValue);
                break;
            case 5:
                Currency currency = (Currency) newValue;
                // A null currency falls back to RUB, so the amount editor is never left without
                // one.
                if (currency == null) {
                    currency = Currency.RUB;
                }
                ((MoneyFieldView) this.target).amountEditor.currency = currency;
                break;
            // Every branch number outside 0 to 5 treats the target as an InputWidgetView with a
            // readonly text holder.
            default:
                ((ReadonlyTextFieldViewHolder) ((InputWidgetView) this.target).getWidgetViewHolder()).setIcon((IconConfig) newValue);
                break;
        }
    }
}
