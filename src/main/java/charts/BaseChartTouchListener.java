/*
 * Handles one gesture at a time with three fields that each ACTION_DOWN resets. The start x
 * decides when a drag begins, the last x measures each scroll step, and the dragging flag stays
 * set until ACTION_UP or ACTION_CANCEL.
 */
package charts;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import inv.charts.charts.BarChart;

/**
 * Scrolls a bar chart sideways by dragging: a move longer than [dragTriggerDistance] pixels
 * shifts the chart's content by the finger's horizontal travel (held in [touchMatrix]).
 */
public class BaseChartTouchListener implements View.OnTouchListener {

    protected final BarChart chart;
    protected final Matrix touchMatrix;
    protected final float dragTriggerDistance;
    private float lastX;
    private float startX;
    private boolean dragging;

    public BaseChartTouchListener(BarChart chart, Matrix touchMatrix, float dragTriggerDistance) {
        this.chart = chart;
        this.touchMatrix = touchMatrix;
        this.dragTriggerDistance = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                lastX = startX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the distance from the down point counts, in either direction. With a
                // threshold of 10 and a start at 100, a move to 108 does nothing. A move to 111
                // starts the drag, and the first scroll is the whole 11 px, because lastX still
                // holds startX.
                if (!dragging && Math.abs(event.getX() - startX) > dragTriggerDistance) {
                    dragging = true;
                }
                if (dragging) {
                    chart.scrollContentBy(event.getX() - lastX);
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            // Other actions, such as a second pointer going down, return false and are left
            // unhandled here.
            default:
                return false;
        }
    }
}
