package inv.feature.replenishment.impl.workflow.widget;

import app.amount.widget.AmountWidgetView;
import app.amount.widget.DecimalFieldPresenter;
import amount.AmountFormatter;
import app.cell.view.CellWidgetView;
import app.cell.view.TextFieldCellPresenter;
import field.widget.EditableFieldViewHolder;
import app.workflow.formattedtext.FormattedTextWidgetView;
import style.field.IconProvider;
import widget.input.InputWidgetPresenter;
import widget.input.TextInputWidgetView;
import app.inn.MaskedTextPresenter;
import app.inn.TextFieldWidgetView;
import app.widget.alert.WidgetConfig;
import java.math.BigDecimal;

/**
 * Moved unchanged out of ReplenishmentChangeListener (inv/feature/replenishment/impl/workflow/widget/ReplenishmentChangeListener.java): the cases of its switch whose constructing call
 * sites wait outside the build. They go back into that switch when their callers join the build.
 * Back in the switch, as it compiles as written: case 7, and case 5 (the masked text field's value);
 * and case 4 (the select field's error, session 24); and case 3 (the multiselect's title, session 24).
 */
final class ReplenishmentChangeListenerOutlines {
    public void dispatch(Object obj, Object obj2) {
        switch (this.kind) {
            // case 1
            case 1:
                CellWidgetView cellWidgetView = (CellWidgetView) this.target;
                TextFieldCellPresenter textFieldCellPresenter = (TextFieldCellPresenter) this.extra;
                String str4 = (String) obj;
                String str5 = (String) obj2;
                // Throws NullPointerException on a null view before any cell is changed.
                cellWidgetView.getClass();
                String str6 = textFieldCellPresenter.description.get();
                cellWidgetView.cell.setTitle(str5);
                cellWidgetView.cell.setDescription(str6);
                return;
            // case 2
            case 2:
                AmountWidgetView amountWidgetView = (AmountWidgetView) this.target;
                DecimalFieldPresenter decimalFieldPresenter = (DecimalFieldPresenter) this.extra;
                BigDecimal bigDecimal = (BigDecimal) obj;
                BigDecimal bigDecimal2 = (BigDecimal) obj2;
                amountWidgetView.getClass();
                // Skipped while the user is typing, so the formatted amount does not overwrite
                // their input. A null amount clears the field.
                if (!decimalFieldPresenter.suggestPresenter.isUserEditing) {
                    amountWidgetView.formView.setValue(bigDecimal2 != null ? AmountFormatter.format(bigDecimal2) : null);
                    return;
                }
                return;
            // case 6
            case 6:
                InputWidgetPresenter inputWidgetPresenter = (InputWidgetPresenter) this.target;
                TextInputWidgetView textInputWidgetView = (TextInputWidgetView) this.extra;
                String str13 = (String) obj;
                String str14 = (String) obj2;
                // The value is pushed only when the user is not editing, but the content
                // description is refreshed on every change.
                if (!inputWidgetPresenter.suggestController.isUserEditing) {
                    ((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).setValue(str14);
                }
                textInputWidgetView.updateContentDescription(((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).getView());
                // Input type is changed only for editable holders.
                if (((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).isEditable()) {
                    ((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).setInputType(((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).length());
                    return;
                }
                return;
            // case default
            default:
                // Any kind outside 0 to 7 lands here.
                FormattedTextWidgetView formattedTextWidgetView = (FormattedTextWidgetView) this.target;
                WidgetConfig widgetConfig = (WidgetConfig) this.extra;
                String str17 = (String) obj;
                formattedTextWidgetView.renderText((String) obj2, widgetConfig);
                return;
        }
    }
}
