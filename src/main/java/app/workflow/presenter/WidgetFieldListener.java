/*
 * Routes a changed value to one widget view, with the payload carrying whatever extra object the
 * chosen branch needs. The branch number decides both the cast of the payload and how the new
 * value is applied.
 */
package app.workflow.presenter;

import androidx.appcompat.widget.Toolbar;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

import style.field.FieldStyleData;
import app.widget.money.MoneyFieldView;
import app.widget.money.AmountWidgetPresenter;
import app.workflow.widget.NavBarView;

/**
 * The type of payload depends on the branch.
 *
 * The expandable field's text styles (branch 0), the money field's error (branch 1) and the nav bar's
 * title (any other branch, NavBarView's 2) are here.
 */
public final class WidgetFieldListener implements OnValueChanged {
    public final int branch;
    public final WidgetView view;
    public final Object payload;

    public WidgetFieldListener(WidgetView widgetView, Object arg, int branch) {
        this.branch = branch;
        this.view = widgetView;
        this.payload = arg;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        if (branch != 0) {
            if (branch == 1) {
                MoneyFieldView moneyFieldView = (MoneyFieldView) view;
                AmountWidgetPresenter moneyFieldPresenter = (AmountWidgetPresenter) payload;
                String description = (String) newValue;
                String defaultDescription = moneyFieldPresenter.retrieveDescription();
                // A null description restores the presenter's own description, which is read again
                // on each change. Clearing the value therefore shows the default text.
                if (description != null) {
                    moneyFieldView.inputView.setDescription(description);
                } else {
                    moneyFieldView.inputView.resetDescription(defaultDescription);
                }
            } else {
                Toolbar toolbar = (Toolbar) payload;
                toolbar.setTitle((String) newValue);
                // The toolbar's content description is refreshed after its title changes, so it
                // matches the new title.
                NavBarView.updateContentDescription(toolbar);
            }
            return;
        }
        // Branch 0 expects the new value to be a FieldStyleData and the payload to be an
        // ExpandableViewHolder.
        ExpandableWidgetView.bindTextStyles((FieldStyleData) newValue, (ExpandableViewHolder) payload);
    }
}
