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
            case 4:
                ClosableWidgetPresenter closablePresenter = (ClosableWidgetPresenter) this.receiver;
                DependencyProvider dependencyProvider = (DependencyProvider) this.argument;
                String str3 = (String) obj2;
                // Only the exact string "noicon" hides the icon. null and every other value go to
                // the secondary provider's getIcon.
                closablePresenter.iconValue.update("noicon".equals(str3) ? IconConfig.GONE : dependencyProvider.getSecondary().getIcon(str3));
                return;
        }
    }
}
