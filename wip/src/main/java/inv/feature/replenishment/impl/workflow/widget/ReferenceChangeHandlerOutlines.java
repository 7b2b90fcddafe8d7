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
 * field's icon by its style), and the date field's error (case 5).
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
            // case default
            default:
                MoneyFieldView moneyFieldView = (MoneyFieldView) this.receiver;
                AmountWidgetPresenter amountWidgetPresenter = (AmountWidgetPresenter) this.argument;
                BigDecimal bigDecimal = (BigDecimal) obj;
                BigDecimal bigDecimal2 = (BigDecimal) obj2;
                moneyFieldView.getClass();
                // While the suggest presenter is active, changes are not written to the input.
                if (!amountWidgetPresenter.suggestPresenter.isActive) {
                    // A null amount is passed on as null. toString keeps exponent form: a
                    // BigDecimal of 1E+3 is written as "1E+3", not "1000".
                    moneyFieldView.inputView.setValue(bigDecimal2 != null ? bigDecimal2.toString() : null);
                    return;
                }
                return;
        }
    }
}
