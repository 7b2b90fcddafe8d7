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
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.MutableCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;

/**
 * Обработчик изменения значения: type определяет, какой объект и как обновляется
 */
public final class ValueChangeDispatcher implements OnValueChanged {
    /**
     * Selects the branch in onChanged. target must be of the class that branch casts to, or a
     * ClassCastException follows. Any type outside 0–7 is treated as a subtitle presenter.
     */
    public final int type;
    public final Object target;

    public ValueChangeDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object lastValue, Object newValue) {
        switch (type) {
            case 0: {
                MutableValueProtocol protocol = (MutableValueProtocol) target;
                ((MutableCurrencyProtocol) protocol).updateCurrency((String) newValue);
                // After the currency is switched, the current value is passed back through
                // updateValue so it is handled again under the new currency. target must implement
                // both MutableValueProtocol and MutableCurrencyProtocol.
                protocol.updateValue(protocol.retrieveValue());
                return;
            }
            case 1: {
                TextFieldWidget widget = (TextFieldWidget) target;
                widget.view.setText((String) newValue);
                return;
            }
            case 2: {
                FieldViewHolder holder = (FieldViewHolder) target;
                holder.setValueText((String) newValue);
                return;
            }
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
            case 4: {
                InputFieldPresenter presenter = (InputFieldPresenter) target;
                String value = (String) newValue;
                presenter.error.update(null);
                presenter.setReady(true);
                // Validation sees the prepareInput form, but the raw value is what gets stored,
                // valid or not.
                ValidateResult result = presenter.validator.validate(presenter.prepareInput(value));
                if (!result.valid) {
                    presenter.setReady(false);
                    presenter.error.update(result.message);
                }
                presenter.valueWidget.updateValue(value);
                return;
            }
            case 5: {
                ResourceFieldPresenter presenter = (ResourceFieldPresenter) target;
                String value = (String) newValue;
                ((FieldViewHolder) presenter.getWidgetViewHolder()).setFormattedValue(
                        presenter.formatValue(((FieldViewHolder) presenter.getWidgetViewHolder()).getContext(), value));
                return;
            }
            case 6: {
                DateFieldPresenter presenter = (DateFieldPresenter) target;
                Date date = (Date) newValue;
                // A null date leaves the previous text on screen.
                if (date != null) {
                    presenter.view.setDateText(DateFormats.format(date));
                }
                return;
            }
            case 7: {
                CurrencyFieldPresenter presenter = (CurrencyFieldPresenter) target;
                presenter.view.setText((String) newValue);
                return;
            }
            default: {
                SubtitlePresenter presenter = (SubtitlePresenter) target;
                String value = (String) newValue;
                SubtitleBinder binder = presenter.binder;
                if (StringUtils2.isEmpty(value)) {
                    // 8 - View.GONE
                    binder.view.setSubtitleVisibility(8);
                } else {
                    // 0 - View.VISIBLE
                    binder.view.setSubtitleVisibility(0);
                    binder.view.setSubtitle(value);
                }
                return;
            }
        }
    }
}
