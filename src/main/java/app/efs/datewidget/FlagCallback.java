/*
 * Listens for the field's active state, records it in the flag shared with the mask updater, and
 * validates the presenter's value whenever the field turns inactive, unless the presenter is set
 * to force completion.
 */
package app.efs.datewidget;

import java.util.concurrent.atomic.AtomicBoolean;

import app.feedback.ChangeListener;

public final class FlagCallback implements ChangeListener {
    public final AtomicBoolean flag;
    public final DateFieldPresenter presenter;

    public FlagCallback(AtomicBoolean flag, DateFieldPresenter presenter) {
        this.flag = flag;
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(boolean active) {
        this.flag.set(active);
        DateFieldPresenter presenter = this.presenter;
        // Validation runs only when the field becomes inactive, so a value is not checked while it
        // is still being typed.
        if (!active) {
            if (!presenter.forceComplete) {
                String value = presenter.value.get();
                presenter.applyValidationResult(presenter.validationFactory.validate(value));
            }
        }
    }
}
