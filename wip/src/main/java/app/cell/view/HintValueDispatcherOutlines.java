package app.cell.view;

import java.math.BigDecimal;
import app.currency4.CurrencyFieldPresenter;
import app.workflow.checkbox.CheckboxView;
import field.widget.EditableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import radio.group.RadioGroupViewHolder;
import ui.common.CharSequenceUtilsKt;
import widget.input.InputWidgetView;
import widget.input.TextInputWidgetView;
import workflow.widget.resource.ResourceFieldHolder;
import workflow.widget.resource.ResourceWidgetView;
import style.field.FieldStyleData;
import utils.StringUtils2;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Moved unchanged out of HintValueDispatcher.onChanged (app/cell/view/HintValueDispatcher.java): the cases 0, 4, default (case 1, the checkbox's style, is back),
 * whose targets still wait outside the build. They go back into that switch when those targets
 * join the build.
 * Case 5 (the radio group's hint banner) is back in that switch (session 22), and so is case 6 (the
 * read-only resource field's title, session 25). The default, ValueSelectWidgetView's description,
 * is back too (session 26): its SpacedResourceHolder shows the description as the subtitle, by
 * bindSubtitle (the name setHintText stood for), as case 7 while id 4 waits here.
 * Case 0 (the text cell's caption as its subtitle, CellWidgetView) is back (session 26, part DEF), as written.
 */
final class HintValueDispatcherOutlines {

    static void onChanged(int i, Object obj3, Object obj, Object obj2) {
        switch (i) {
            case 4:
                CurrencyFieldPresenter currencyFieldPresenter = (CurrencyFieldPresenter) obj3;
                BigDecimal bigDecimal = (BigDecimal) obj;
                BigDecimal bigDecimal2 = (BigDecimal) obj2;
                // Validation gets the raw value, null included.
                currencyFieldPresenter.applyValidation(currencyFieldPresenter.validationFactory.validate(bigDecimal2));
                // toPlainString avoids exponent form, so 1E+3 becomes "1000". Null becomes "", so
                // listeners never get null.
                String plainString = bigDecimal2 != null ? bigDecimal2.toPlainString() : null;
                if (plainString == null) {
                    plainString = "";
                }
                currencyFieldPresenter.actionHandler.updateValue(plainString);
                return;
        }
    }
}
