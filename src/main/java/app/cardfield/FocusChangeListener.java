/*
 * Focus listener for the editable card field that validates the presenter's current value when
 * focus is lost.
 */
package app.cardfield;

import app.feedback.ChangeListener;
import efs.validation.ValidateResult;

public final class FocusChangeListener implements ChangeListener {
    public final FieldPresenter presenter;

    public FocusChangeListener(final FieldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(final boolean value) {
        // Validate once the field loses focus, unless completion was forced.
        if (!value) {
            if (!presenter.forceComplete) {
                ValidateResult result = presenter.validator.validateOnFocusLost((String) presenter.value.get());
                // Only a failure sets the error and clears readiness; a valid result leaves any
                // existing error and the ready state as they were.
                if (!result.isValid) {
                    presenter.error.update(result.errorMessage);
                    presenter.setReady(false);
                }
            }
        }
    }
}
