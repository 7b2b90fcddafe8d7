/*
 * Serves CurrencyFieldPresenter in two roles. As the invoker returned by addCustomValidator, it
 * re-runs validation on the current amount. As the value listener of CurrencyFieldView's decimal
 * watcher, it parses typed text into the presenter's amount.
 */
package app.currency4;

import java.math.BigDecimal;

import app.decimal.ValueChangeListener;
import app.money.speech.AmountFormatter;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;

/**
 * Validation invoker for currency field: triggers validation and provides OnValueChanged support.
 */
public final class CurrencyValidationInvoker implements AdditionalValidatorProtocol.OnCreateInvoker, ValueChangeListener {

    public final CurrencyFieldPresenter presenter;

    public CurrencyValidationInvoker(CurrencyFieldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void invoke(boolean flag) {
        CurrencyFieldPresenter presenter = this.presenter;
        CompositeValidationFactory<BigDecimal> factory = presenter.validationFactory;
        ObservableValue<BigDecimal> value = presenter.amount;
        // This calls validate, whereas onComplete and the presenter's validate method call
        // complete.
        ValidateResult result = factory.validate(value.get());
        // When true, the error text and the ready flag are both updated. When false, only the
        // ready flag changes and any error already shown stays on screen.
        if (flag) {
            presenter.applyValidation(result);
        } else {
            presenter.setReady(result.isValid);
        }
    }

    @Override
    public final void onValueChanged(String rawText) {
        // Typed text is parsed by AmountFormatter and stored through updateFromUI, separate from
        // the update path that the presenter's own setters use.
        this.presenter.amount.updateFromUI(AmountFormatter.parse(rawText, true));
    }
}
