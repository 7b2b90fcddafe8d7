package inv.feature.replenishment.impl.workflow.widget;

import android.widget.Button;
import app.amount.widget.DecimalFieldPresenter;
import app.efs.datewidget.DateFieldPresenter;
import app.efs.datewidget.DateWidgetView;
import app.widget.buttons.AcceptInverseButtonWidgetView;
import app.widget.buttons.NegativeButtonWidget;
import app.widget.money.AmountWidgetPresenter;
import app.widget.money.MoneyFieldView;
import app.workflow.presenter.ClosableWidgetPresenter;
import injector.DependencyProvider;
import style.field.IconConfig;
import style.field.IconProvider;
import java.math.BigDecimal;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.CommonValuesImpl;

/**
 * Moved unchanged out of ReferenceChangeHandler (inv/feature/replenishment/impl/workflow/widget/ReferenceChangeHandler.java): the cases of its switch whose constructing call
 * sites wait outside the build. They go back into that switch when their callers join the build.
 * Kinds 2 and 3 (the accept-inverse and negative buttons' labels) are back, kind 6 (the decimal
 * field's icon by its style), the date field's error (case 5) and the money field's amount (the
 * default, kind 7).
 * Case 4 (the closable widget's icon by its style, ClosableWidgetPresenter) is back (session 25, part KND),
 * as written.
 */
final class ReferenceChangeHandlerOutlines {
    public void dispatch(Object obj, Object obj2) {
        switch (this.kind) {
            // case 1
            case 1:
                // receiver must be a Class and argument an OnValueChanged; both values pass
                // through unchanged.
                CommonValuesImpl.notifyChanged((Class) this.receiver, (OnValueChanged) this.argument, obj, obj2);
                return;
            // case 4
        }
    }
}
