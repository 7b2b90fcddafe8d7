/*
 * Single OnValueChanged implementation whose kind code picks both the type of the target and what
 * a new value does to it. The validating kinds (0, 4 and 9) clear the error, run the target's
 * validator, set the error and readiness, and then hand the value on to the target's
 * value-listener handler. The other kinds copy the value into a view holder. A kind that has no
 * case here does nothing.
 */
package app.cardfield;


import app.efs.checkable.CheckableFieldViewHolder;
import app.monthpicker.MonthPickerView;
import strings.StringUtils2;
import app.widget.presenter2.TitleWidgetView;
import app.workflow.checkbox.CheckboxView;
import app.input.TextInputUtils;
import style.field.FieldStyleData;
import efs.validation.ValidateResult;
import radio.group.ReferenceListPresenter;
import widget.choose.QuarterValue;
import java.math.BigInteger;
import field.widget.ReadonlyTextFieldViewHolder;
import workflow.amount.widget.TitledWidgetView;
import editable.seekbar.RangeSeekBarViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class WidgetValueListener implements OnValueChanged {
    public final int kind;
    public final Object target;

    public WidgetValueListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(final Object oldValue, final Object newValue) {
        switch (kind) {
            // The other kinds wait in wip (WidgetValueListenerOutlines) until their targets compile.
            case 0: {
                FieldPresenter presenter = (FieldPresenter) target;
                String value = (String) newValue;
                // Readiness is set and the error cleared first, so each new value starts clean and
                // only a failing validation sets them back.
                presenter.setReady(true);
                ObservableValue<String> error = presenter.error;
                error.update(null);
                ValidateResult result = presenter.validator.validate(value);
                if (!result.isValid) {
                    error.update(result.errorMessage);
                    presenter.setReady(false);
                }
                // Value listeners get every value, valid or not.
                presenter.listenHandler.updateValue(value);
                break;
            }
            case 1: {
                CheckboxView view = (CheckboxView) target;
                CheckableFieldViewHolder checkbox = view.viewHolder;
                // The box takes the error tint only while it is ticked and has an error; an empty
                // error gives it the plain tint again. Its checked state stays as it is.
                checkbox.setRequired(checkbox.isChecked() && StringUtils2.isNotEmpty((String) newValue));
                break;
            }
            case 2: {
                MonthPickerView picker = (MonthPickerView) target;
                String value = (String) newValue;
                // A null value leaves the picker's shown value as it was.
                if (value != null) {
                    picker.valueHolder.setValue(value);
                }
                break;
            }
            case 3: {
                TitledWidgetView view = (TitledWidgetView) target;
                BigInteger amount = (BigInteger) newValue;
                ((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder())
                        .setTitleText(amount != null ? amount.toString() : "0");
                break;
            }
            case 4: {
                widget.choose.FieldPresenter presenter = (widget.choose.FieldPresenter) target;
                QuarterValue value = (QuarterValue) newValue;
                presenter.errorState.update(null);
                presenter.setReady(true);
                // The quarter is validated as an object; the listeners below receive its text, or
                // null when there is no quarter.
                ValidateResult result = presenter.validator.validate(value);
                if (!result.isValid) {
                    presenter.errorState.update(result.errorMessage);
                    presenter.setReady(false);
                }
                String text = value != null ? value.toString() : null;
                presenter.valueActionHandler.updateValue(text);
                break;
            }
            case 5: {
                TitleWidgetView listener = (TitleWidgetView) target;
                listener.holder.setTitle((String) newValue);
                break;
            }
            case 7: {
                widget.input.InputWidgetView view = (widget.input.InputWidgetView) target;
                TextInputUtils.applyToolbarColors((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder(),
                        (FieldStyleData) newValue);
                break;
            }
            case 9: {
                ReferenceListPresenter presenter = (ReferenceListPresenter) target;
                String value = (String) newValue;
                presenter.error.update(null);
                ValidateResult result = presenter.validator.validate(value);
                // Unlike kinds 0 and 4, readiness is set only once validation has run, true or
                // false according to the result.
                if (!result.isValid) {
                    presenter.error.update(result.errorMessage);
                    presenter.setReady(false);
                } else {
                    presenter.setReady(true);
                }
                presenter.actionHandler.updateValue(value);
                break;
            }
            case 10: {
                RangeSeekBarViewHolder holder = (RangeSeekBarViewHolder) target;
                String text = (String) newValue;
                // Null or empty text leaves the current minimum label unchanged.
                if (StringUtils2.isNotEmpty(text)) {
                    holder.rangeField.setMinValueText(text);
                }
                break;
            }
        }
    }
}
