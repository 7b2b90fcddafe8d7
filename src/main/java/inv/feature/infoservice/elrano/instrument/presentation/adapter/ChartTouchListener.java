/*
 * Lets a bar chart keep its drag gestures inside a scrolling parent. On press and move it asks the
 * parent not to intercept, and on release it allows interception again. Every event is still
 * passed to the base listener and reported as consumed.
 */
package inv.feature.infoservice.elrano.instrument.presentation.adapter;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import charts.BaseChartTouchListener;

import inv.charts.charts.BarChart;

public final class ChartTouchListener extends BaseChartTouchListener {
    public ChartTouchListener(BarChart barChart, Matrix matrix) {
        super(barChart, matrix, 0.0f);
    }

    @Override // android.view.View.OnTouchListener
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE; any other action only goes to the base
        // listener.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    super.onTouch(view, event);
                } else {
                    super.onTouch(view, event);
                }
            } else {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                super.onTouch(view, event);
            }
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            super.onTouch(view, event);
        }
        // Returning true consumes every event, so the view's own onTouchEvent is not called for
        // it.
        return true;
    }
}
