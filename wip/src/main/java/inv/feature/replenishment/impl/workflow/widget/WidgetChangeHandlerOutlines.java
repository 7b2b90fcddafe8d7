package inv.feature.replenishment.impl.workflow.widget;

import app.workflow.widget.NavBarView;
import android.widget.Button;
import androidx.appcompat.widget.Toolbar;
import app.amount.widget.AmountWidgetView;
import app.amount.widget.DecimalFieldPresenter;
import app.currency4.CurrencyFieldView;
import app.efs.datewidget.DateFieldPresenter;
import app.widget.buttons.AcceptButtonWidgetView;
import app.widget.buttons.AcceptTransparentLeftButtonWidgetView;
import app.widget.buttons.TransparentButtonWidget;
import app.widget.time.DateFieldView;
import app.widget.time.DateFieldViewPresenter;
import utils.StringUtils2;
import java.util.Date;

/**
 * Moved unchanged out of WidgetChangeHandler (inv/feature/replenishment/impl/workflow/widget/WidgetChangeHandler.java): the cases of its switch whose constructing call
 * sites wait outside the build. They go back into that switch when their callers join the build.
 * Kinds 1, 2 and 3 (the accept, accept-transparent-left and transparent buttons' labels) are back,
 * and kind 5 (the decimal field's error under the field).
 * Kind 4 (the date field's change, forwarded as formatted dates) is back too (session 22): the date
 * field's presenter builds now.
 * Kind 7 (the time field's error under the field) is back too (session 23).
 * Kind 6 (the multiselect's error under the field) is back too (session 24).
 * The default (the nav bar's later subtitle, NavBarView's kind 9) is back (session 25, part KND), as
 * written; case 8 must come back with CurrencyFieldView, which is the one builder of kind 8.
 */
final class WidgetChangeHandlerOutlines {
    int kind;
    Object receiver;
    Object argument;

    public void dispatch(Object obj, Object obj2) {
        switch (this.kind) {
            // case 8
            case 8:
                CurrencyFieldView currencyFieldView = (CurrencyFieldView) this.receiver;
                String description = (String) this.argument;
                String str9 = (String) obj;
                String str10 = (String) obj2;
                currencyFieldView.getClass();
                // Unlike kinds 5 to 7, an empty string here counts as no error and shows the
                // description.
                if (StringUtils2.isNotEmpty(str10)) {
                    currencyFieldView.viewHolder.showErrorText(str10);
                    return;
                }
                // description is the string given at construction and is not read again on each
                // change.
                currencyFieldView.viewHolder.showDescription(description);
                return;
        }
    }
}
