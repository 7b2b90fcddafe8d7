package app.workflow.presenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

import style.field.FieldStyleData;
import app.widget.money.MoneyFieldView;
import money.MoneyFieldPresenter;

/**
 * Moved unchanged out of WidgetFieldListener.onChanged (app/workflow/presenter/WidgetFieldListener.java):
 * the money branch's first-commit cast and its import (money.MoneyFieldPresenter, which exists nowhere:
 * the presenter handed in is AmountWidgetPresenter), kept here since the money field's branch 1 joined.
 * The nav bar's title (the branches other than 0 and 1, NavBarView's 2) is back (session 26, part WP7),
 * as written; the expandable field's text styles (branch 0) are back since session 25.
 */
final class WidgetFieldListenerOutlines {

    public void onChanged(Object oldValue, Object newValue) {
        if (branch != 0) {
            if (branch == 1) {
                MoneyFieldPresenter moneyFieldPresenter = (MoneyFieldPresenter) payload;
                // ...
            }
            return;
        }
    }
}
