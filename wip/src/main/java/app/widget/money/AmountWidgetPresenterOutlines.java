package app.widget.money;

import app.util.MultiplexCallback;

/**
 * Moved unchanged out of AmountWidgetPresenter's constructor (app/widget/money/AmountWidgetPresenter.java):
 * the read-only flag's observer (app.util.MultiplexCallback kind 25, which doesn't compile yet; its
 * kind 25 there is a toggle's), so that the money field could join the build. The flag itself is set
 * and the view binder reads it. It goes back after the flag is set when MultiplexCallback compiles.
 */
final class AmountWidgetPresenterOutlines {

    AmountWidgetPresenterOutlines(AmountWidgetPresenter presenter) {
        this.subscriptions.add(this.readonlyState.subscribe(new MultiplexCallback(this, 25)));
    }
}
