package app.workflow.presenter;

import androidx.appcompat.widget.Toolbar;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

import style.field.FieldStyleData;
import app.widget.money.MoneyFieldView;
import money.MoneyFieldPresenter;
import app.workflow.widget.NavBarView;

/**
 * Moved unchanged out of WidgetFieldListener.onChanged (app/workflow/presenter/WidgetFieldListener.java):
 * the nav bar's title (the branches other than 0 and 1), whose NavBarView waits outside the build, so
 * that the money field's branch 1 could join it (the expandable field's text styles, branch 0, are
 * back since session 25). The money branch's first-commit cast and its import
 * (money.MoneyFieldPresenter, which exists nowhere: the presenter handed in is AmountWidgetPresenter)
 * are kept here too. They go back into that method when their classes compile.
 */
final class WidgetFieldListenerOutlines {

    public void onChanged(Object oldValue, Object newValue) {
        if (branch != 0) {
            if (branch == 1) {
                MoneyFieldPresenter moneyFieldPresenter = (MoneyFieldPresenter) payload;
                // ...
            } else {
                Toolbar toolbar = (Toolbar) payload;
                toolbar.setTitle((String) newValue);
                // Called after setTitle, so it runs on the toolbar with the new title already set.
                NavBarView.updateContentDescription(toolbar);
            }
            return;
        }
    }
}
