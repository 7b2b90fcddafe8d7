/*
 * Touch listener for the minus button: it hands every event to AmountWidgetView.handleTouch with
 * isPlus false, so holding the button repeats its step until release.
 */
package workflow.amount.widget;

import android.view.MotionEvent;
import android.view.View;

public final class MinusTouchListener implements View.OnTouchListener {

    public final AmountWidgetView widgetView;
    public final AmountWidgetPresenter presenter;

    public MinusTouchListener(AmountWidgetView widgetView, AmountWidgetPresenter presenter) {
        this.widgetView = widgetView;
        this.presenter = presenter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return widgetView.handleTouch(presenter, v, event, false);
    }
}
