package app.workflow.presenter;

import ru.melrano.mobile.core.models.data.base.money.Currency;
import app.widget.money.MoneyFieldView;

/**
 * Moved unchanged out of BranchedChangeListener (app/workflow/presenter/BranchedChangeListener.java): the case 5 of its switch,
 * whose target (MoneyFieldView) still waits outside the build. It goes back into that switch when that compiles.
 * (Case 2, the checkable field's divider, is back.)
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
        }
    }
}
