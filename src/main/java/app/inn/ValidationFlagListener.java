/*
 * Reacts to the editable field's validity flag. When the flag reports invalid and the last
 * completion was not forced, it reruns the presenter's text validator. If that fails, it marks the
 * presenter not ready and publishes the error message. A valid flag does nothing here.
 */
package app.inn;

import app.feedback.ChangeListener;
import efs.validation.ValidateResult;

public final class ValidationFlagListener implements ChangeListener {

    public final MaskedTextPresenter presenter;

    public ValidationFlagListener(MaskedTextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(boolean valid) {
        if (!valid) {
            if (!presenter.forced) {
                // Validates the value as held in valueHolder, without unformatMasked.
                final ValidateResult validation = presenter.textValidator.validate(presenter.valueHolder.get());
                if (!validation.isValid) {
                    presenter.setReady(false);
                    presenter.errorValue.update(validation.errorMessage);
                }
            }
        }
    }
}
