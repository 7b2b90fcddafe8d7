package app.cell.view;

import java.math.BigDecimal;
import java.math.BigInteger;
import index.IndexFunction;
import utils.StringUtils2;
import utils.ValueConverter;
import amount.AmountFormatter;
import app.workflow.checkbox.CheckboxView;
import textinput.TextFieldPresenter;
import integerfield.IntegerFieldPresenter;
import field.widget.ReadonlyTextFieldViewHolder;
import widget.input.InputWidgetPresenter;
import widget.input.InputWidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.AccessibilityModel;

/**
 * Moved unchanged out of AccessibilityValueDispatcher (app/cell/view/AccessibilityValueDispatcher.java):
 * its kinds other than the date field's value check (3), the decimal field's description (4),
 * the checkbox's caption (1), the checkable field's title (2) and the read-only select's
 * description (7, back since session 24),
 * whose targets or helpers (CellWidgetView, IntegerFieldPresenter,
 * IndexFunction, utils.ValueConverter, the InputWidgetPresenter names of case 8,
 * ReadonlyTextFieldViewHolder.setValueText, InputWidgetView.formatValue) still wait outside the
 * build. Each goes back into the switch when its classes compile.
 * Case 6 (the quantity field's value to its listen-value listeners) is back (session 25, part KND): its
 * IntegerFieldPresenter is workflow.amount.widget.AmountWidgetPresenter, the one class that builds kind 6
 * (BigInteger value, valueListeners; one edited line). Case 5 and ValueDispatcher's 4 still wait:
 * their conversions (IndexFunction 15, DividendDataAdapter 15) exist nowhere.
 * Case 0 (the text cell's hint, CellWidgetView) is back (session 26, part DEF), as written.
 */
final class AccessibilityValueDispatcherOutlines {

    public final void onChanged(Object obj, Object obj2) {
        switch (i) {
            case 5:
                OnValueChanged onValueChanged = (OnValueChanged) obj3;
                BigDecimal bigDecimal = (BigDecimal) obj;
                BigDecimal bigDecimal2 = (BigDecimal) obj2;
                // A null old value is passed as null rather than formatted; the new value goes
                // through the converter.
                onValueChanged.onChanged(bigDecimal != null ? AmountFormatter.format(bigDecimal) : null,
                        (String) ValueConverter.convert(bigDecimal2, new IndexFunction(15)));
                return;
            case 8:
                InputWidgetPresenter inputWidgetPresenter = (InputWidgetPresenter) obj3;
                String str13 = (String) obj;
                String str14 = (String) obj2;
                inputWidgetPresenter.error.update(null);
                // The check runs on the parsed value, while listeners get the raw string.
                inputWidgetPresenter.applyCheckResult(inputWidgetPresenter.checker.check(inputWidgetPresenter.parseValue(str14)));
                inputWidgetPresenter.valueListeners.updateValue(str14);
                // While frozen, the accessibility model keeps its previous content. Otherwise it
                // is rebuilt from the previous model and the new value.
                if (!inputWidgetPresenter.accessibilityFrozen) {
                    // Rebuild the accessibility model with the new value and apply each of its props.
                    inputWidgetPresenter.accessibilityModel = AccessibilityModel.Companion.createAccessibilityModel(
                            inputWidgetPresenter.accessibilityConfig, inputWidgetPresenter.accessibilityModel, null, null, str14);
                    inputWidgetPresenter.accessibilityModel.getAccessibilityProps()
                            .forEach(new AccessibilityPropsConsumer(inputWidgetPresenter, 1));
                }
                return;
            default:
                InputWidgetView inputWidgetView = (InputWidgetView) obj3;
                String str15 = (String) obj;
                String str16 = (String) obj2;
                ((ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder()).setValueText(
                        inputWidgetView.formatValue(((ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder()).getContext(), str16));
                return;
        }
    }
}
