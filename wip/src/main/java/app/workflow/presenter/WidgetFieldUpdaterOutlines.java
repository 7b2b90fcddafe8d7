package app.workflow.presenter;

import java.math.BigInteger;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;

import strings.StringUtils2;
import workflow.amount.widget.AmountWidgetPresenter;
import widget.choose.TextFieldView;
import widget.choose.QuarterValue;
import field.widget.ReadonlyTextFieldViewHolder;
import unnamed.CommonUtils2;

/**
 * Moved unchanged out of WidgetFieldUpdater.onChanged (app/workflow/presenter/WidgetFieldUpdater.java):
 * the branches 3 (AmountWidgetPresenter, back since session 23) and 4 (TextFieldView), whose targets
 * wait outside the build. Branch 1 (the checkbox's title) and the last branch stay, branch 2
 * (MoneyFieldView's description) is back, and branch 0 (the expandable field's title) is back
 * since session 25, on the holder's expandableField (the field that titleView stood for). They go
 * back into that method when their targets compile.
 */
final class WidgetFieldUpdaterOutlines {

    static void onChanged(int branch, Object target, Object oldValue, Object newValue) {
        if (branch != 0) {
            if (branch == 4) {
                TextFieldView textFieldView = (TextFieldView) target;
                QuarterValue quarterValue = (QuarterValue) newValue;
                // A null quarter clears the title to an empty string.
                if (quarterValue != null) {
                    ((ReadonlyTextFieldViewHolder) textFieldView.getWidgetViewHolder()).setTitleText(CommonUtils2.getQuarterString(quarterValue, ((ReadonlyTextFieldViewHolder) textFieldView.getWidgetViewHolder()).getContext()));
                } else {
                    ((ReadonlyTextFieldViewHolder) textFieldView.getWidgetViewHolder()).setTitleText("");
                }
            }
            return;
        }
    }
}
