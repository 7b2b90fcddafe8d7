package efs.workflow.listeners;

import java.util.Date;
import datefield.DateFieldPresenter;
import app.money.speech.DateFormats;
import field.widget.FieldViewHolder;
import inputfield.InputFieldPresenter;
import mask.MaskFormatter;
import maskedinput.MaskedInputPresenter;
import resourcefield.ResourceFieldPresenter;
import strings.StringUtils2;
import subtitle.SubtitleBinder;
import subtitle.SubtitlePresenter;
import textfield.TextFieldWidget;
import app.currency4.CurrencyFieldPresenter;
import efs.validation.ValidateResult;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;

/**
 * Moved unchanged out of ValueChangeDispatcher (efs/workflow/listeners/ValueChangeDispatcher.java): the cases of its switch whose constructing call
 * sites wait outside the build. They go back into that switch when their callers join the build.
 * Case 4 is back: its presenter (named InputFieldPresenter here, with error, validator, prepareInput
 * and valueWidget) is app.inn.MaskedTextPresenter, whose valueHolder subscribes with kind 4.
 * The default is back too (session 25): its SubtitlePresenter, the one class that subscribes with
 * kind 8, is workflow.widget.resource.ResourceWidgetView, whose binder is its viewHolder
 * (ResourceFieldHolder) and whose view is the holder's productField (one edited line each). It
 * stands as case 8 until the other cases here go back, then it is the default again.
 * Case 2 (the read-only decimal field's later title, DecimalFieldView) is back (session 25, part KND): its
 * holder is ReadonlyTextFieldViewHolder, which shows the title by setHintText as onBind does (two edited
 * lines). Case 6 (the time field's value from the workflow, DateFieldView) still waits: its target is
 * the view, not a presenter with a view.setDateText, and the picker already shows a picked time.
 */
final class ValueChangeDispatcherOutlines {
    public void dispatch(Object obj, Object obj2) {
        switch (this.kind) {
            // case 1
            case 1: {
                TextFieldWidget widget = (TextFieldWidget) target;
                widget.view.setText((String) newValue);
                return;
            }
            // case 3
            case 3: {
                MaskedInputPresenter presenter = (MaskedInputPresenter) target;
                String value = (String) newValue;
                // Ready and error are reset before validation and set again only on failure, so a
                // valid input always clears an earlier error.
                presenter.setReady(true);
                ObservableValue<String> error = presenter.error;
                error.update(null);
                ValidateResult result = presenter.validator.validate(value);
                if (!result.valid) {
                    error.update(result.message);
                    presenter.setReady(false);
                }
                // The normalised value is stored even when validation failed.
                String normalized = MaskFormatter.normalize(value);
                presenter.valueWidget.updateValue(normalized);
                return;
            }
            // case 5
            case 5: {
                ResourceFieldPresenter presenter = (ResourceFieldPresenter) target;
                String value = (String) newValue;
                ((FieldViewHolder) presenter.getWidgetViewHolder()).setFormattedValue(
                        presenter.formatValue(((FieldViewHolder) presenter.getWidgetViewHolder()).getContext(), value));
                return;
            }
            // case 6
            case 6: {
                DateFieldPresenter presenter = (DateFieldPresenter) target;
                Date date = (Date) newValue;
                // A null date leaves the previous text on screen.
                if (date != null) {
                    presenter.view.setDateText(DateFormats.format(date));
                }
                return;
            }
            // case 7
            case 7: {
                CurrencyFieldPresenter presenter = (CurrencyFieldPresenter) target;
                presenter.view.setText((String) newValue);
                return;
            }
        }
    }
}
