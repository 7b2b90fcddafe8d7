package widget.choose;

import kotlin.jvm.functions.Function1;

import app.currency4.CurrencyFieldPresenter;
import app.input3.ValueListener;

import common.Predicate2;

import factory.WidgetViewFactory;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;
import efs.validation.ValidateResult;

import validated.ValidatedFieldPresenter;

/**
 * One adapter for several callbacks. Each method casts target to a different type, so a method
 * only works with the target it was built for. Any other target throws ClassCastException.
 */
public final class FieldListeners implements ValueListener, WidgetViewFactory, Predicate2, AdditionalValidatorProtocol.OnCreateInvoker {
    public final Object target;

    public FieldListeners(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        return (WidgetView) ((Function1) this.target).invoke(value);
    }

    @Override // app.input3.ValueListener
    public final void onValueChanged(String value) {
        FieldPresenter fieldPresenter = (FieldPresenter) this.target;
        QuarterValue oldState = fieldPresenter.valueState.get();
        // Typing a year keeps the chosen quarter. With no state yet, the quarter falls back to
        // "1".
        String quarter = oldState != null ? oldState.quarter : "1";
        QuarterValue quarterValue = new QuarterValue(value, quarter);
        fieldPresenter.valueState.updateFromUI(quarterValue);
    }

    @Override
    public final boolean test(Object value) {
        CurrencyFieldPresenter currencyFieldPresenter = (CurrencyFieldPresenter) this.target;
        Field field = (Field) value;
        currencyFieldPresenter.getClass();
        // getClass() only rejects a null presenter. The match is by field id or by type.
        return field.getId().equals("currency") || field.getType().equals("select");
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol.OnCreateInvoker
    public final void invoke(boolean shouldValidate) {
        ValidatedFieldPresenter presenter = (ValidatedFieldPresenter) this.target;
        ValidateResult validateResult = presenter.validationFactory.validate(presenter.valueState.get());
        // Errors are shown only when shouldValidate is true. Otherwise only readiness is updated,
        // so no message appears.
        if (shouldValidate) {
            presenter.applyValidation(validateResult);
        } else {
            presenter.setReady(presenter.isValid());
        }
    }
}
