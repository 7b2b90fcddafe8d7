/*
 * Routes an observable value's change to one widget view or presenter, chosen by an integer id
 * fixed at construction. A subscriber such as CellWidgetView creates an instance with itself as
 * target and the id for its kind. The observable then calls onChanged with the old and the new
 * value. Each case casts target and both values to the types its id expects, then acts on the new
 * value. Ids with no case, 5 and anything below 0 or above 7, return without effect.
 */
package app.cell.view;

import app.workflow.checkbox.CheckboxView;
import app.efs.datewidget.DateFieldPresenter;
import app.amount.widget.AmountWidgetView;
import java.math.BigInteger;
import workflow.amount.widget.AmountWidgetPresenter;
import strings.StringUtils2;
import ui.field.FieldWidgetView;
import field.widget.ReadonlyTextFieldViewHolder;



import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Forwards a value change to the widget selected by {@link #id}, including accessibility updates.
 * The checkbox's caption (1), the checkable field's title (2, its holder's setHint, as
 * FieldWidgetView.onBind shows the title), the date field's value check (3, its presenter under the names that it has) and the decimal
 * field's description (4) are here, and so is the text cell's hint (0, CellWidgetView's secondary talkback); the other kinds wait, unchanged, in wip/src/main/java/app/cell/view/AccessibilityValueDispatcherOutlines.java.
 */
public final class AccessibilityValueDispatcher implements OnValueChanged {
    /**
     * Selects the branch in onChanged and must match the runtime type of target, or that branch's
     * cast throws ClassCastException.
     */
    public final int id;
    public final Object target;

    public AccessibilityValueDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged
    public final void onChanged(Object obj, Object obj2) {
        int i = this.id;
        String str = null;
        Object obj3 = this.target;
        // Every case casts the old value as well as the new one, so a wrong type in either throws,
        // though only the new value is used.
        switch (i) {
            case 0:
                CellWidgetView cellWidgetView = (CellWidgetView) obj3;
                String str2 = (String) obj;
                String str3 = (String) obj2;
                cellWidgetView.cell.setHint(str3);
                return;
            case 1:
                CheckboxView checkboxView = (CheckboxView) obj3;
                String str4 = (String) obj;
                String str5 = (String) obj2;
                checkboxView.viewHolder.setText(str5);
                return;
            case 2:
                FieldWidgetView fieldWidgetView = (FieldWidgetView) obj3;
                String str6 = (String) obj;
                String str7 = (String) obj2;
                // A null or empty title leaves the hint already shown in place instead of clearing
                // it.
                if (str7 != null && StringUtils2.isNotEmpty(str7)) {
                    fieldWidgetView.viewHolder.setHint(str7);
                }
                return;
            case 3:
                DateFieldPresenter textFieldPresenter = (DateFieldPresenter) obj3;
                String str8 = (String) obj;
                String str9 = (String) obj2;
                // The field is marked ready and its error cleared before the new text is checked,
                // so applyValidationResult decides the final state. The value is passed on in
                // server format afterwards whether or not the check passed.
                textFieldPresenter.setReady(true);
                textFieldPresenter.error.update(null);
                if (textFieldPresenter.isAwaitingValidation) {
                    textFieldPresenter.isAwaitingValidation = false;
                }
                textFieldPresenter.applyValidationResult(textFieldPresenter.validationFactory.check(str9));
                textFieldPresenter.valueListenHandler.updateValue(textFieldPresenter.toServerFormat(str9));
                return;
            case 4:
                AmountWidgetView amountWidgetView = (AmountWidgetView) obj3;
                String str10 = (String) obj;
                String str11 = (String) obj2;
                amountWidgetView.formView.setDescription(str11);
                return;
            case 6:
                AmountWidgetPresenter integerFieldPresenter = (AmountWidgetPresenter) obj3;
                BigInteger bigInteger = (BigInteger) obj;
                BigInteger bigInteger2 = (BigInteger) obj2;
                // A null new value is forwarded as null; otherwise the number goes out as text, so
                // 1500 becomes "1500".
                if (bigInteger2 != null) {
                    str = bigInteger2.toString();
                }
                integerFieldPresenter.valueListeners.updateValue(str);
                return;
            case 7:
                ReadonlyTextFieldViewHolder readonlyTextFieldViewHolder = (ReadonlyTextFieldViewHolder) obj3;
                String str12 = (String) obj;
                readonlyTextFieldViewHolder.setSubtitleText((String) obj2);
                return;
        }
    }
}
