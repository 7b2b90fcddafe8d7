package widget.choose;

import app.currency4.CurrencyFieldPresenter;
import app.input3.ValueListener;

import common.Predicate2;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;
import efs.validation.ValidateResult;

import validated.ValidatedFieldPresenter;


/**
 * Moved unchanged out of FieldListeners (widget/choose/FieldListeners.java): the predicate and
 * validation invoker cases, whose targets (the currency field presenter, the validated field
 * presenter) and interfaces (common.Predicate2,
 * validated.ValidatedFieldPresenter) still wait outside the build. They go back into FieldListeners,
 * with Predicate2 and AdditionalValidatorProtocol.OnCreateInvoker on its implements
 * line, when those compile.
 */
public final class FieldListenersOutlines {
    public final Object target;

    public FieldListenersOutlines(Object target) {
        this.target = target;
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
