package app.efs.datewidget;

import app.widget.money.AmountWidgetPresenter;
import app.widget.money.MoneyFieldView;

/**
 * Moved unchanged out of ValueChangeDispatcher (app/efs/datewidget/ValueChangeDispatcher.java): the
 * money field's case 1 of its switch, whose view (MoneyFieldView) and presenter (AmountWidgetPresenter)
 * still wait outside the build. It goes back into that switch when those compile.
 */
final class ValueChangeDispatcherOutlines {

    void dispatch(Object oldValue, Object newValue) {
        switch (kind) {
            case 1: {
                MoneyFieldView moneyView = (MoneyFieldView) view;
                AmountWidgetPresenter moneyPresenter = (AmountWidgetPresenter) presenter;
                moneyView.bindAmount(moneyPresenter, moneyView.holder.amountField);
                return;
            }
        }
    }
}
