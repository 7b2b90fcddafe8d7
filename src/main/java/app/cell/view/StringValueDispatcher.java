/*
 * Routes a string change to one widget or view holder, chosen by an id fixed at construction.
 * onChanged casts target and both values for that id and passes the new string to a single setter.
 * Ids 0 to 7 have cases. Any other id reaches the default, which casts target to
 * RadioGroupViewHolder, so an unmatched id with any other target throws ClassCastException.
 */
package app.cell.view;

import app.amount.widget.AmountWidgetView;
import app.workflow.presenter.ExpandableViewHolder;
import app.workflow.checkbox.CheckboxView;
import widget.input.InputWidgetView;
import radio.group.RadioGroupViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import app.widget.money.MoneyFieldView;
import ui.replenishment.ReplenishmentWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Forwards a string value change to the widget selected by {@link #id}.
 */
public final class StringValueDispatcher implements OnValueChanged {
    public final int id;
    public final Object target;

    public StringValueDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged
    public final void onChanged(Object obj, Object obj2) {
        int i = this.id;
        Object obj3 = this.target;
        // Each branch casts the old value too, though only the new one is used, so a wrong old
        // type also throws.
        switch (i) {
            case 0:
                CellWidgetView cellWidgetView = (CellWidgetView) obj3;
                String str = (String) obj;
                String str2 = (String) obj2;
                // Carries the cell's primary talkback text; CellWidgetView subscribes with id 0
                // after setting the same field once in onBind.
                cellWidgetView.cell.setDescription(str2);
                return;
            case 1:
                ExpandableViewHolder expandableViewHolder = (ExpandableViewHolder) obj3;
                String str3 = (String) obj;
                String str4 = (String) obj2;
                expandableViewHolder.expandableField.setSubtitleText(str4);
                return;
            case 2:
                CheckboxView checkboxView = (CheckboxView) obj3;
                String str5 = (String) obj;
                String str6 = (String) obj2;
                checkboxView.viewHolder.setPlaceholder(str6);
                return;
            case 3:
                AmountWidgetView amountWidgetView = (AmountWidgetView) obj3;
                String str7 = (String) obj;
                String str8 = (String) obj2;
                amountWidgetView.formView.setHint(str8);
                return;
            case 4:
                MoneyFieldView moneyFieldView = (MoneyFieldView) obj3;
                String str9 = (String) obj;
                String str10 = (String) obj2;
                // The money field's title, shown as its hint as onBind shows it (the first commit
                // named the holder's setter setText).
                moneyFieldView.inputView.setSubtitle(str10);
                return;
            case 5:
                ReplenishmentWidgetView replenishmentWidgetView = (ReplenishmentWidgetView) obj3;
                String str11 = (String) obj;
                String str12 = (String) obj2;
                replenishmentWidgetView.viewHolder.setTitle(str12);
                return;
            case 6:
                ReadonlyTextFieldViewHolder readonlyTextFieldViewHolder = (ReadonlyTextFieldViewHolder) obj3;
                String str13 = (String) obj;
                readonlyTextFieldViewHolder.setHintText((String) obj2);
                return;
            case 7:
                InputWidgetView inputWidgetView = (InputWidgetView) obj3;
                String str14 = (String) obj;
                String str15 = (String) obj2;
                ((ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder()).textField.setHintTextContentDescription(str15);
                return;
            default:
                RadioGroupViewHolder radioGroupViewHolder = (RadioGroupViewHolder) obj3;
                String str16 = (String) obj;
                // The new string goes to selectValue without any check, null included.
                radioGroupViewHolder.selectValue((String) obj2);
                return;
        }
    }
}
