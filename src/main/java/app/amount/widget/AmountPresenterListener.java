/*
 * Re-runs the amount check when a change reports status false: unless the presenter is forced, its
 * checker validates the current amount and the presenter applies the result.
 */
package app.amount.widget;

import app.feedback.ChangeListener;

public final class AmountPresenterListener implements ChangeListener {

    public final DecimalFieldPresenter presenter;

    public AmountPresenterListener(DecimalFieldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(boolean status) {
        if (!status) {
            if (!presenter.forced) {
                presenter.applyCheckResult(presenter.checker.check(presenter.amount.get()));
            }
        }
    }
}
