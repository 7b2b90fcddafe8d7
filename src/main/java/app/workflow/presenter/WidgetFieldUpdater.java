/*
 * Applies a changed value to one of five targets, chosen by a branch number fixed at construction.
 * Branch 0 sets an expandable field's title, 1 a checkbox hint, 2 a money field's description, and
 * 3 steps an amount presenter's value. Any other branch sets an input widget's hint text. The
 * target and the values are cast to the types each branch expects.
 */
package app.workflow.presenter;

import java.math.BigInteger;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import workflow.amount.widget.AmountWidgetPresenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

import strings.StringUtils2;
import app.workflow.checkbox.CheckboxView;
import app.efs.checkable.CheckableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import widget.input.InputWidgetView;
import app.widget.money.MoneyFieldView;

public final class WidgetFieldUpdater implements OnValueChanged {
    public final int branch;
    public final Object target;

    public WidgetFieldUpdater(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        if (branch != 0) {
            if (branch == 2) {
                // The money field's description under the field (the first commit named the
                // holder's setter setText).
                ((MoneyFieldView) target).inputView.setDescription((String) newValue);
            } else if (branch == 1) {
                CheckboxView checkboxView = (CheckboxView) target;
                String str = (String) oldValue;
                String str2 = (String) newValue;
                checkboxView.getClass();
                // The hint changes only when the new text is non-null and has text; a null or
                // blank value keeps the previous hint.
                if (!(str2 == null || !StringUtils2.hasText(str2))) {
                    ((CheckableFieldViewHolder) checkboxView.getWidgetViewHolder()).setHint(str2);
                }
            } else if (branch == 3) {
                AmountWidgetPresenter amountWidgetPresenter = (AmountWidgetPresenter) target;
                Boolean bool = (Boolean) newValue;
                ObservableValue<BigInteger> observableValue = amountWidgetPresenter.value;
                BigInteger bigInteger = observableValue.get();
                // A missing current amount counts as zero, so with a step of 5 an increase from
                // null gives 5.
                if (bigInteger == null) {
                    bigInteger = BigInteger.ZERO;
                }
                // A null flag changes nothing; true adds one step and false subtracts one, so 10
                // with a step of 5 becomes 5.
                if (bool != null) {
                    if (bool.booleanValue()) {
                        BigInteger bigInteger2 = amountWidgetPresenter.maxLimit;
                        // While one step stays within maxLimit, or when there is no limit, adds one
                        // step; otherwise the value is set to maxLimit, so 100 with limit 100
                        // stays 100.
                        if (bigInteger2 == null || bigInteger.add(amountWidgetPresenter.step).compareTo(bigInteger2) <= 0) {
                            observableValue.update(bigInteger.add(amountWidgetPresenter.step));
                        } else {
                            observableValue.update(amountWidgetPresenter.maxLimit);
                        }
                    } else {
                        observableValue.update(bigInteger.subtract(amountWidgetPresenter.step));
                    }
                }
            } else {
                InputWidgetView inputWidgetView = (InputWidgetView) target;
                String str3 = (String) newValue;
                ((ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder()).setHintText(inputWidgetView.formatText(((ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder()).getContext(), str3));
            }
            return;
        }
        ExpandableViewHolder expandableViewHolder = (ExpandableViewHolder) target;
        String str4 = (String) newValue;
        // An empty or null title leaves the expandable field's current title in place.
        if (StringUtils2.hasText(str4)) {
            expandableViewHolder.expandableField.setTitleText(str4);
        }
    }
}
