package app.workflow.presenter;

import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.models.data.base.money.Currency;
import ui.field.FieldWidgetView;
import app.widget.money.MoneyFieldView;

/**
 * Moved unchanged out of BranchedChangeListener (app/workflow/presenter/BranchedChangeListener.java): the cases 5 and 2 of its switch,
 * whose targets (MoneyFieldView, FieldWidgetView) still wait outside the build. They go back into that switch when those compile.
 */
final class BranchedChangeListenerOutlines {

    void dispatch(Object oldValue, Object newValue) {
        switch (kind) {
            case 5:
                Currency currency = (Currency) newValue;
                // A null currency falls back to RUB.
                if (currency == null) {
                    currency = Currency.RUB;
                }
                ((MoneyFieldView) this.target).amountEditor.currency = currency;
                break;
            case 2:
                ((FieldWidgetView) this.target).viewHolder.addDivider((DesignDivider) newValue);
                break;
        }
    }
}
