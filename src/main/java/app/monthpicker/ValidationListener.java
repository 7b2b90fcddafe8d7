/*
 * Focus callback that validates the presenter's month value when the input loses focus, unless a
 * forced completion is active.
 */
package app.monthpicker;

import androidx.annotation.NonNull;

import app.feedback.ChangeListener;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;

/**
 * Validates the month value when the field loses focus.
 */
public final class ValidationListener implements ChangeListener {

    @NonNull
    public final MonthPresenter presenter;

    public ValidationListener(@NonNull MonthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(boolean hasFocus) {
        MonthPresenter monthPresenter = this.presenter;
        if (!hasFocus) {
            if (!monthPresenter.forceComplete) {
                ObservableValue<String> stringObservableValue = monthPresenter.valueState;
                String it = stringObservableValue.get();
                // Uses validate rather than the complete check run in onComplete; a valid result
                // leaves errorState and readiness unchanged, so this listener never clears an
                // earlier error.
                ValidateResult result = monthPresenter.validator.validate(it);
                if (!result.isValid) {
                    monthPresenter.errorState.update(result.errorMessage);
                    monthPresenter.setReady(false);
                }
            }
        }
    }
}
