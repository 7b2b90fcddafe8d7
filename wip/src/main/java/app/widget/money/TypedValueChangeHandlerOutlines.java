package app.widget.money;

import android.text.Editable;

import efs.validation.ValidateResult;
import app.efs.widget.YearWidgetPresenter;
import app.money.speech.AmountFormatter;

import fielderror.FieldError;

import workflow.amount.widget.AmountWidgetView;
import integerwidget.IntegerFieldViewHolder;
import integerwidget.IntegerWidgetPresenter;

import java.math.BigDecimal;
import java.math.BigInteger;

import app.widget.input.NumericWidgetPresenter;

import app.efs.binding.ResourceSelectWidget;

import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

import utils.StringUtils2;

/**
 * Moved unchanged out of TypedValueChangeHandler (app/widget/money/TypedValueChangeHandler.java):
 * its kinds other than the year field's typed value (3), so that the year field could join the
 * build: the amount field (0), the integer field (1, 2), the numeric field (4), the seek bar's
 * maximum (5), the resource select (6) and the value select view (the default). Their presenters
 * and views are still outside the build. Each goes back into the switch when its classes compile.
 * The amount field (0) is back, and so is the quantity counter's value (1), since session 23.
 * Kind 2 is back too (session 24): its IntegerWidgetPresenter is the quantity's presenter,
 * workflow.amount.widget.AmountWidgetPresenter, the one class that binds kind 2, which holds the error as errorMessage
 * and the rules as validationRules, whose value-change stage (validateInput) is where they register (one edited line each).
 * Kind 4 is back too (session 25): the numeric slider's typed title, whose amount is the presenter's valueState (one edited line).
 * The default is back too (session 26): the value select view's later title, shown by its holder's
 * bindHint (the name showValue stood for); it stood as case 7 while kind 5 waited here (two edited lines).
 * Kind 5 (the numeric slider's maximum text, which NumericWidgetView builds on its SeekBarFieldViewHolder)
 * is back too (session 26, part WP7), as written, and the default with it.
 * Kind 6 waits (checked in session 26): nothing builds it, and ResourceSelectWidget holds no
 * errorState, computeReady or setCurrency under these names.
 */
final class TypedValueChangeHandlerOutlines {

    public void onChanged(Object oldValue, Object newValue) {
        switch (kind) {
            case 6: {
                ResourceSelectWidget widget = (ResourceSelectWidget) target;
                final String oldResourceId = (String) oldValue;
                final String newResourceId = (String) newValue;
                // The error state is reset before readiness is recomputed from the current
                // selection. Listeners and the currency update come after that.
                FieldError error = new FieldError(false, new AccessibilityCharSequence(null, null));
                widget.errorState.update(error);
                String selected = widget.selectedValue.get();
                widget.setReady(widget.computeReady(true, widget.validator.validate(selected)));
                widget.valueListeners.updateValue(newResourceId);
                widget.setCurrency();
                return;
            }
        }
    }
}
