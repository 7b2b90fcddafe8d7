package app.widget.money;

import android.text.Editable;
import java.math.BigInteger;
import workflow.amount.widget.AmountViewHolder;
import workflow.amount.widget.AmountWidgetView;

import efs.validation.ValidateResult;
import app.efs.widget.YearWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import strings.StringUtils2;
import java.math.BigDecimal;
import amount.AmountFormatter;
import app.widget.input.NumericWidgetPresenter;
import workflow.widget.resource.ValueSelectWidgetView;

import editable.seekbar.SeekBarFieldViewHolder;

/**
 * Kind selects both the target type and the reaction. A kind that does not match the target's real
 * type throws ClassCastException at the cast.
 * The money field's error (kind 0), the quantity counter's value (kind 1), the quantity's rules on each typed or stepped
 * value (kind 2), the year field's typed value (kind 3), the numeric slider's typed title (kind 4), the seek bar's maximum
 * text (kind 5) and the value select view's title (kind 7, the default) are here; kind 6 (the resource select) waits,
 * unchanged, in wip/src/main/java/app/widget/money/TypedValueChangeHandlerOutlines.java.
 */
public final class TypedValueChangeHandler implements OnValueChanged {
    public final Object target;
    public final int kind;

    public TypedValueChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        switch (kind) {
            case 2: {
                workflow.amount.widget.AmountWidgetPresenter presenter = (workflow.amount.widget.AmountWidgetPresenter) target;
                final BigInteger oldSum = (BigInteger) oldValue;
                final BigInteger newSum = (BigInteger) newValue;
                // The error is cleared and ready set first, so a value that passes validation also
                // removes an earlier error.
                presenter.errorMessage.update(null);
                presenter.setReady(true);
                ValidateResult result = presenter.validationRules.validateInput(newSum);
                if (!result.valid) {
                    presenter.errorMessage.update(result.errorMessage);
                    presenter.setReady(false);
                }
                return;
            }
            case 3: {
                YearWidgetPresenter presenter = (YearWidgetPresenter) target;
                final String oldSum = (String) oldValue;
                final String newSum = (String) newValue;
                presenter.errorMessage.update(null);
                presenter.setReady(true);
                ValidateResult result = presenter.validator.checkInput(newSum);
                if (!result.valid) {
                    presenter.errorMessage.update(result.errorMessage);
                    presenter.setReady(false);
                }
                // The raw input is forwarded to the linked value even when it failed validation.
                presenter.valueListeners.updateValue(newSum);
                return;
            }
            case 1: {
                AmountWidgetView view = (AmountWidgetView) target;
                final BigInteger oldNumber = (BigInteger) oldValue;
                final BigInteger newNumber = (BigInteger) newValue;
                AmountViewHolder holder = view.viewHolder;
                String text = "";
                if (newNumber != null) {
                    text = newNumber.toString();
                }
                // A null number gives empty text, which leaves the field's current text unchanged.
                if (StringUtils2.isNotEmpty(text)) {
                    holder.counterInput.setValueText(text);
                }
                // Move the cursor to the end when it sits at the very start
                if (view.viewHolder.counterInput.getTextSelectionStart() == view.viewHolder.counterInput.getTextSelectionEnd()
                        && view.viewHolder.counterInput.getTextSelectionStart() == 0) {
                    // A collapsed selection at 0 moves to the end of the text, so "1500" puts the
                    // cursor at 4.
                    AmountViewHolder selectionHolder = view.viewHolder;
                    int selection = 0;
                    Editable textValue = selectionHolder.counterInput.getTextValue();
                    if ((textValue == null ? null : textValue.toString()) != null) {
                        Editable currentText = view.viewHolder.counterInput.getTextValue();
                        selection = (currentText != null ? currentText.toString() : null).length();
                    }
                    selectionHolder.counterInput.setTextSelection(selection);
                }
                return;
            }
            case 0: {
                AmountWidgetPresenter presenter = (AmountWidgetPresenter) target;
                final String oldAmount = (String) oldValue;
                final String newAmount = (String) newValue;
                // The widget is ready only while the new amount has text.
                presenter.setReady(StringUtils2.hasText(newAmount));
                return;
            }
            case 4: {
                NumericWidgetPresenter presenter = (NumericWidgetPresenter) target;
                final String oldText = (String) oldValue;
                String newText = (String) newValue;
                if (StringUtils2.isNotEmpty(newText)) {
                    // replace drops every occurrence of the prefix or suffix, not only the leading
                    // or trailing one.
                    if (newText.startsWith(presenter.prefix)) {
                        newText = newText.replace(presenter.prefix, "");
                    }
                    BigDecimal parsed = AmountFormatter.parse(newText.endsWith(presenter.suffix) ? newText.replace(presenter.suffix, "") : newText, true);
                    // Text that does not parse leaves the stored amount unchanged.
                    if (parsed != null) {
                        presenter.valueState.updateFromUI(parsed);
                    }
                }
                return;
            }
            case 5: {
                SeekBarFieldViewHolder holder = (SeekBarFieldViewHolder) target;
                String min = (String) oldValue;
                String max = (String) newValue;
                // Only the new value is used; it becomes the maximum label.
                holder.seekBarField.setMaxValueText(max);
                return;
            }
            // The value select view's later title (kind 7): its holder shows the title as the hint
            // (bindHint, as onBind does).
            default: {
                ValueSelectWidgetView view = (ValueSelectWidgetView) target;
                String label = (String) oldValue;
                String value = (String) newValue;
                view.viewHolder.bindHint(value);
                return;
            }
        }
    }

}
