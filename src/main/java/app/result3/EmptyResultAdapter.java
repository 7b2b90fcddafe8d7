/*
 * Validator that accepts any value at every stage, from input through focus change and submit to
 * completion, by returning ValidateResult.valid(). It cannot report a value type: getValueType
 * throws UnsupportedOperationException, so callers must not ask it for one.
 */
package app.result3;

import efs.validation.ValidateResult;
import efs.validation.Validator2;

public final class EmptyResultAdapter implements Validator2<Object> {
    @Override
    public final ValidateResult complete(Object obj) {
        return ValidateResult.valid();
    }

    @Override
    public final ValidateResult validateFocusChange(Object obj) {
        return ValidateResult.valid();
    }

    @Override
    public final ValidateResult validateInput(Object obj) {
        return ValidateResult.valid();
    }

    @Override
    public final ValidateResult validateSubmit(Object obj) {
        return ValidateResult.valid();
    }

    @Override
    public final Class<Object> getValueType() {
        throw new UnsupportedOperationException();
    }
}
