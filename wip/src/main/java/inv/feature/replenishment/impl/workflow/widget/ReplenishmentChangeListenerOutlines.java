package inv.feature.replenishment.impl.workflow.widget;

import app.amount.widget.AmountWidgetView;
import app.amount.widget.DecimalFieldPresenter;
import amount.AmountFormatter;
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
 * Cases 2 and 6 (a value the workflow sets shows in the decimal and the text field) are back (session 25,
 * part KND); the isUserEditing flag that they read is SuggestConfigImpl's (new; nothing sets it).
 * Case 1 (the text cell's title, CellWidgetView) is back (session 26, part DEF).
 */
final class ReplenishmentChangeListenerOutlines {
    private int kind;
    private Object target;
    private Object extra;

    public void dispatch(Object obj, Object obj2) {
        switch (this.kind) {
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
