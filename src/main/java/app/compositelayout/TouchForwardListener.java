/*
 * Forwards touches on a view to a TouchListener as copies of the motion events.
 */
package app.compositelayout;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cms.campaign.action.TouchListener;

public final class TouchForwardListener implements View.OnTouchListener {

    public final TouchListener target;
    public final View view;

    public TouchForwardListener(ConstraintLayout view, TouchListener target) {
        this.target = target;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchListener targetCopy = this.target;
        // With no target the touch is not consumed, and otherwise it is always reported as
        // handled.
        if (targetCopy == null) {
            return false;
        }
        // A copy is passed because the platform may reuse the original event after onTouch
        // returns.
        MotionEvent eventCopy = MotionEvent.obtain(event);
        this.view.getWidth();
        targetCopy.onTouch(eventCopy);
        return true;
    }
}
