/*
 * Routes a value change to one of nine branches picked by kind. The branches format two dates and
 * forward them to another OnValueChanged, switch between an error and a description on amount,
 * replenishment and date views, store a new agreement and refresh a payment bottom sheet, relabel
 * buttons, or set a toolbar subtitle. receiver and argument are cast inside each branch, so the
 * constructor's pair must match the branch its kind selects. Every branch returns after its own
 * work, and none falls through to another.
 */
package inv.feature.replenishment.impl.workflow.widget;

import androidx.appcompat.widget.Toolbar;
import app.workflow.widget.NavBarView;



import efs.workflow.listeners.AccountStrategyApplier;


import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import android.widget.Button;
import app.widget.buttons.AcceptButtonWidgetView;
import app.widget.buttons.AcceptTransparentLeftButtonWidgetView;
import app.widget.buttons.TransparentButtonWidget;
import app.amount.widget.DecimalFieldPresenter;
import app.amount.widget.AmountWidgetView;
import app.efs.datewidget.DateFieldPresenter;
import java.util.Date;
import app.widget.time.DateFieldView;
import app.workflow.presentation.SelectBottomSheetPresenter;
import ui.replenishment.ReplenishmentWidgetView;

public final class WidgetChangeHandler implements OnValueChanged {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public WidgetChangeHandler(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object obj, Object obj2) {
        switch (this.kind) {
            // case 4
            case 4:
                DateFieldPresenter datePresenter = (DateFieldPresenter) this.receiver;
                OnValueChanged onValueChanged = (OnValueChanged) this.argument;
                Date date = (Date) obj;
                Date date2 = (Date) obj2;
                datePresenter.getClass();
                // Both dates are converted by the static DateFieldPresenter.formatDate, then
                // passed on in the same argument order, so the next listener receives strings
                // rather than Date objects.
                onValueChanged.onChanged(DateFieldPresenter.formatDate(date), DateFieldPresenter.formatDate(date2));
                return;
            // case 5
            case 5:
                AmountWidgetView amountWidgetView = (AmountWidgetView) this.receiver;
                DecimalFieldPresenter decimalFieldPresenter = (DecimalFieldPresenter) this.argument;
                String str2 = (String) obj;
                String str3 = (String) obj2;
                amountWidgetView.getClass();
                String retrieveDescription = decimalFieldPresenter.retrieveDescription();
                // A non-null string is shown as an error. Null means no error, so the description
                // read above is shown instead. Example: "Too large" shows that error, and a later
                // null brings the description back.
                if (str3 != null) {
                    amountWidgetView.formView.showError(str3);
                    return;
                }
                amountWidgetView.formView.showDescription(retrieveDescription);
                return;
            // case 6
            case 6:
                ReplenishmentWidgetView replenishmentWidgetView = (ReplenishmentWidgetView) this.receiver;
                SelectBottomSheetPresenter selectBottomSheetPresenter = (SelectBottomSheetPresenter) this.argument;
                String str4 = (String) obj;
                String str5 = (String) obj2;
                // Same rule for the replenishment view, except that the description is read from
                // dataField only on the null path.
                if (str5 != null) {
                    replenishmentWidgetView.viewHolder.showError(str5);
                    return;
                }
                replenishmentWidgetView.viewHolder.showDescription(selectBottomSheetPresenter.dataField.getDescription());
                return;
            case 0:
                AccountStrategyApplier accountApplier = (AccountStrategyApplier) this.receiver;
                BottomSheetProtocol paymentProtocol = (BottomSheetProtocol) this.argument;
                String str = (String) obj;
                String newValue = (String) obj2;
                // The new agreement is stored under "agreement", the key that the kind-0 branches
                // of CurrencyChangeHandler and ReferenceChangeHandler read from their applier's
                // common values. It is stored before the bottom sheet is remapped with it.
                accountApplier.getCommonValues().put("agreement", newValue);
                paymentProtocol.map(new PaymentAccountStrategyOnApplyLambda(accountApplier, newValue));
                // paymentProtocol must also be a MutableValueProtocol; otherwise this cast throws
                // ClassCastException after the map call has already run.
                MutableValueProtocol valueProtocol = (MutableValueProtocol) paymentProtocol;
                String retrieveValue = valueProtocol.retrieveValue();
                // Re-apply the current value so dependents see the new agreement
                if (retrieveValue != null) {
                    // Only a non-null current value is re-applied. With nothing selected, the
                    // method ends right after the remap.
                    valueProtocol.updateValue(retrieveValue);
                    return;
                }
                return;
            case 1:
                AcceptButtonWidgetView acceptButtonWidgetView = (AcceptButtonWidgetView) this.receiver;
                Button button = (Button) this.argument;
                acceptButtonWidgetView.getClass();
                // In kinds 1, 2 and 3 the new text becomes the label and content description. The
                // holder's root (in kind 3, its view) also gets it as content description.
                button.setText((CharSequence) obj2);
                button.setContentDescription((CharSequence) obj2);
                ((AcceptButtonWidgetView.AcceptButtonViewHolder) acceptButtonWidgetView.getWidgetViewHolder()).root.setContentDescription((CharSequence) obj2);
                return;
            // case 2
            case 2:
                AcceptTransparentLeftButtonWidgetView acceptTransparentLeftButtonWidgetView = (AcceptTransparentLeftButtonWidgetView) this.receiver;
                Button button2 = (Button) this.argument;
                acceptTransparentLeftButtonWidgetView.getClass();
                button2.setText((CharSequence) obj2);
                button2.setContentDescription((CharSequence) obj2);
                ((AcceptTransparentLeftButtonWidgetView.AcceptTransparentLeftButtonViewHolder) acceptTransparentLeftButtonWidgetView.getWidgetViewHolder()).root.setContentDescription((CharSequence) obj2);
                return;
            // case 3
            case 3:
                TransparentButtonWidget transparentButtonWidget = (TransparentButtonWidget) this.receiver;
                Button button3 = (Button) this.argument;
                transparentButtonWidget.getClass();
                button3.setText((CharSequence) obj2);
                button3.setContentDescription((CharSequence) obj2);
                ((TransparentButtonWidget.ButtonHolder) transparentButtonWidget.getWidgetViewHolder()).view.setContentDescription((CharSequence) obj2);
                return;
            // case 7
            case 7:
                DateFieldView dateFieldView = (DateFieldView) this.receiver;
                app.widget.time.DateFieldPresenter dateFieldViewPresenter = (app.widget.time.DateFieldPresenter) this.argument;
                String str6 = (String) obj;
                String str7 = (String) obj2;
                if (str7 != null) {
                    // A non-null value always wins and is shown as an error; only null brings back
                    // the field's description.
                    dateFieldView.holder.showError(str7);
                    return;
                }
                dateFieldView.holder.showDescription(dateFieldViewPresenter.field.getDescription());
                return;
            // case default
            default:
                // The default branch covers any kind outside 0 to 7.
                NavBarView navBarView = (NavBarView) this.receiver;
                Toolbar toolbar = (Toolbar) this.argument;
                navBarView.getClass();
                toolbar.setSubtitle((CharSequence) obj2);
                // updateContentDescription runs after setSubtitle, so it receives the toolbar with
                // its new subtitle already set.
                NavBarView.updateContentDescription(toolbar);
                return;
        }
    }
}
