/*
 * Runnable that pushes its fixed boolean into the presenter's readyFlag through updateFromUI each
 * time it runs.
 */
package workflow.amount.widget;

public final class UiUpdateTask implements Runnable {

    public final AmountWidgetPresenter presenter;
    public final boolean fromUi;

    public UiUpdateTask(AmountWidgetPresenter presenter, boolean fromUi) {
        this.presenter = presenter;
        this.fromUi = fromUi;
    }

    @Override
    public void run() {
        presenter.readyFlag.updateFromUI(fromUi);
    }
}
