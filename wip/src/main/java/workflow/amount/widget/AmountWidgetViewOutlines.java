package workflow.amount.widget;

import app.util.MultiplexCallback;

/**
 * Moved unchanged out of AmountWidgetView.onBind (workflow/amount/widget/AmountWidgetView.java): the
 * counter input's focus listener. MultiplexCallback is no focus callback yet; its kind 1 (leaving the
 * field validates it, MultiplexCallbackOutlines.kt) reads the presenter's members under other names.
 * The line goes back when that case compiles.
 */
final class AmountWidgetViewOutlines {

    static void onBind(AmountWidgetView view, AmountViewHolder viewHolder, AmountWidgetPresenter presenter) {
        viewHolder.counterInput.setFocusChangeListener(new MultiplexCallback(presenter, 1));
    }
}
